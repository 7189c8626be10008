/*
 * Holds an optional label, an optional note and an optional nested ItemList, and converts them to
 * and from a Thrift Protocol stream and a JSONObject. Null means absent throughout: the has*
 * checks, equality, ordering and both writers skip null fields, and the readers set only the
 * fields they find. The nested ItemList is handled by calling its own read, write, equalsTo and
 * compareTo, so the wire form of a LabeledItem embeds a whole ItemList struct under field id 10.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class LabeledItem
	implements ThriftStruct
{

    public String getLabel() {
        return label;
    }

    public boolean hasLabel() {
        return label != null;
    }

    public String getNote() {
        return note;
    }

    public boolean hasNote() {
        return note != null;
    }

    /**
     * Returns the nested ItemList itself, so changes made through it change this item; null when
     * detail is absent.
     */
    public ItemList getDetail() {
        return detail;
    }

    public boolean hasDetail() {
        return detail != null;
    }

    // Object methods

    @Override
    public boolean equals(Object o) {
        // Any argument that is not a LabeledItem is unequal; a subclass instance passes instanceof
        // and is compared field by field.
        if ( (o != null) && (o instanceof LabeledItem) ) {
            return equalsTo((LabeledItem)o);
        } else {
            return false;
        }
    }

    public boolean equalsTo(LabeledItem o) {
        if ( o == null ) return false;

        boolean labelEquality = false;
        boolean noteEquality = false;
        boolean detailEquality = false;

        boolean hasLabel = hasLabel();
        boolean oHasLabel = o.hasLabel();
        if ( (!hasLabel && !oHasLabel) ||
             (hasLabel && oHasLabel && label.equals(o.label)) )
            labelEquality = true;

        boolean hasNote = hasNote();
        boolean oHasNote = o.hasNote();
        if ( (!hasNote && !oHasNote) ||
             (hasNote && oHasNote && note.equals(o.note)) )
            noteEquality = true;

        boolean hasDetail = hasDetail();
        boolean oHasDetail = o.hasDetail();
        // Two present details are compared with ItemList.equalsTo, which checks their name, tag
        // and items in turn.
        if ( (!hasDetail && !oHasDetail) ||
             (hasDetail && oHasDetail && detail.equalsTo(o.detail)) )
            detailEquality = true;

        return ( labelEquality &&
                 noteEquality &&
                 detailEquality );
    }

    @Override
    public int hashCode() {
        // Every instance returns the same value, which stays consistent with equalsTo.
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        // o must not be null. A non-LabeledItem is ordered by class name, so an ItemList argument
        // gives a positive result, because "L" sorts after "I".
        if ( !(getClass().equals(o.getClass())) )
            return getClass().getName().compareTo(o.getClass().getName());

        int ret = -1;
        LabeledItem other = (LabeledItem)o;
        boolean thisHas, otherHas;

        // Fields are compared in the order label, note, detail, with presence checked before
        // value; the first difference decides the result.
        thisHas = hasLabel();
        otherHas = other.hasLabel();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            ret = CompareUtil.compareStrings(label, other.label);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasNote();
        otherHas = other.hasNote();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            ret = CompareUtil.compareStrings(note, other.note);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasDetail();
        otherHas = other.hasDetail();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            // Delegates to ItemList.compareTo, which walks name, tag and items in that order.
            ret = detail.compareTo(other.detail);

            if ( ret != 0 )
                return ret;
        }

        return 0;
    }

    @Override
    public void read(Protocol i) throws TException {
        i.readStructBegin();
        FieldDesc fieldDesc;

        // Loops over field headers until STOP and dispatches on the id. Ids 1 and 2 expect STRING
        // and id 10 expects STRUCT.
        while ( (fieldDesc = i.readFieldBegin()).type != TType.STOP ) {
            switch ( fieldDesc.id ) {
            case 1:
                if ( fieldDesc.type == TType.STRING ) {
                    label = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            case 2:
                if ( fieldDesc.type == TType.STRING ) {
                    note = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            // Id 10 must arrive as a STRUCT. The new ItemList then reads its own fields and stop
            // marker from the same stream before control returns here.
            case 10:
                if ( fieldDesc.type == TType.STRUCT ) {
                    // A fresh ItemList replaces any earlier detail, so a later id 10 field wins
                    // over an earlier one.
                    detail = new ItemList();
                    detail.read(i);
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

                // Skip fields unknown to this program
            default:
                // Unknown ids are skipped by their wire type, leaving every field unchanged.
                ProtocolUtil.skip(i, fieldDesc.type);
                break;
            }
            // Every field, whether read or skipped, must be closed before the next header.
            i.readFieldEnd();
        }
        i.readStructEnd();

        validate();
    }

    @Override
    public void write(Protocol o) throws TException {
        // validate runs before any output, so a failure there writes nothing.
        validate();

        o.writeStructBegin(STRUCT_DESC);

        if ( label != null ) {
            o.writeFieldBegin(LABEL_FIELD);
            o.writeString(label);
            o.writeFieldEnd();
        }

        if ( note != null ) {
            o.writeFieldBegin(NOTE_FIELD);
            o.writeString(note);
            o.writeFieldEnd();
        }

        if ( detail != null ) {
            o.writeFieldBegin(DETAIL_FIELD);
            // The nested list writes its own struct begin, fields, stop and end between this
            // field's begin and end.
            detail.write(o);
            o.writeFieldEnd();
        }

        o.writeFieldStop();
        o.writeStructEnd();
    }
    public void validate() {
    }

    @Override
    public void read(JSONObject o) throws TException {
        // validate runs before the fields are read here, whereas read(Protocol) calls it
        // afterwards.
        validate();

        try {
            // Only keys that are present are assigned; missing keys keep the earlier values.
            if ( o.has(LABEL_FIELD.getName()) ) {
                label = o.optString(LABEL_FIELD.getName());
            }
            if ( o.has(NOTE_FIELD.getName()) ) {
                note = o.optString(NOTE_FIELD.getName());
            }
            if ( o.has(DETAIL_FIELD.getName()) ) {
                detail = new ItemList();
                // optJSONObject yields null if the value is not a JSON object; any exception from
                // the nested read is caught below.
                detail.read(o.optJSONObject(DETAIL_FIELD.getName()));
            }
        } catch ( Exception ex ) {
            // Every exception is wrapped, so callers see only TException.
            throw new TException(ex);
        }
    }

    @Override
    public void write(JSONObject o) throws TException {
        validate();

        try {
            if ( label != null ) {
                o.put(LABEL_FIELD.getName(),
                      (Object)label);
            }
            if ( note != null ) {
                o.put(NOTE_FIELD.getName(),
                      (Object)note);
            }
            if ( detail != null ) {
                // The nested list is written into its own JSONObject, which is then stored under
                // the detail key.
                JSONObject joDetail = new JSONObject();
                detail.write(joDetail);
                o.put(DETAIL_FIELD.getName(),
                      joDetail);
            }
        } catch ( Exception ex ) {
            throw new TException(ex);
        }
    }

    private static final StructDesc STRUCT_DESC =
        new StructDesc("");

    public static final FieldDesc LABEL_FIELD =
        new FieldDesc("2EE58224E7D1F8FB457B3446EEFDBF67",
                      TType.STRING,
                      (short)1,
                      app.model.FieldMeta.instance());

    public static final FieldDesc NOTE_FIELD =
        new FieldDesc("2F7B8D3E08F5FDADFBC1032FAF986742",
                      TType.STRING,
                      (short)2,
                      app.model.FieldMeta.instance());

    /**
     * Id 10 with type STRUCT must match case 10 in read(Protocol).
     */
    public static final FieldDesc DETAIL_FIELD =
        new FieldDesc("AF2112137E8F02073057652E6C9038E8",
                      TType.STRUCT,
                      (short)10,
                      app.model.FieldMeta.instance());


    private String label;
    private String note;
    /**
     * Null means the item has no nested list.
     */
    private app.model.ItemList detail;
}
