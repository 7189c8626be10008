/*
 * Holds an optional name, an optional tag and an optional list of Wrapper elements, and converts
 * them to and from a Thrift Protocol stream and a JSONObject. A null field means absent: the has*
 * checks, equalsTo, compareTo and both writers treat null as not set. The readers assign only the
 * fields they find, so fields missing from the input keep their earlier values. The Protocol forms
 * carry the numeric ids 1, 2 and 3 from the FieldDesc constants, while the JSON forms key each
 * value by its FieldDesc's getName(). Wrapper elements are read and written by their own read and
 * write methods on the same stream or object.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONArray;
import org.json.JSONObject;

public class ItemList
	implements ThriftStruct
{

    public boolean hasName() {
        return name != null;
    }

    public boolean hasTag() {
        return tag != null;
    }

    /**
     * Returns 0 both when the list is absent and when it is empty, so the count alone can't tell
     * the two apart; hasItems makes that distinction.
     */
    public int itemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Returns the stored Vector reference itself, so changes made through it change this object;
     * null when the list is absent.
     */
    public java.util.Vector getItems() {
        return items;
    }

    public boolean hasItems() {
        return items != null;
    }

    // Object methods

    @Override
    public boolean equals(Object o) {
        // Any argument that is not an ItemList is unequal; subclasses of ItemList pass the
        // instanceof test and are compared field by field.
        if ( (o != null) && (o instanceof ItemList) ) {
            return equalsTo((ItemList)o);
        } else {
            return false;
        }
    }

    public boolean equalsTo(ItemList o) {
        if ( o == null ) return false;

        boolean nameEquality = false;
        boolean tagEquality = false;
        boolean itemsEquality = false;

        // A field counts as equal when both sides lack it, or both have it with equal values. An
        // absent field never equals a present one, even an empty string or an empty list.
        boolean hasName = hasName();
        boolean oHasName = o.hasName();
        if ( (!hasName && !oHasName) ||
             (hasName && oHasName && name.equals(o.name)) )
            nameEquality = true;

        boolean hasTag = hasTag();
        boolean oHasTag = o.hasTag();
        if ( (!hasTag && !oHasTag) ||
             (hasTag && oHasTag && tag.equals(o.tag)) )
            tagEquality = true;

        boolean hasItems = hasItems();
        boolean oHasItems = o.hasItems();
        // Vector.equals compares size and then each pair of elements in order with their equals,
        // so the same Wrappers in a different order are unequal.
        if ( (!hasItems && !oHasItems) ||
             (hasItems && oHasItems && items.equals(o.items)) )
            itemsEquality = true;

        return ( nameEquality &&
                 tagEquality &&
                 itemsEquality );
    }

    @Override
    public int hashCode() {
        // Every instance returns the same value, which keeps the hash consistent with equalsTo
        // whatever the fields hold.
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        // o must not be null, since getClass is called on it. Objects of another class are ordered
        // by fully qualified class name, so against a LabeledItem the result is negative because
        // app.model.ItemList sorts before app.model.LabeledItem.
        if ( !(getClass().equals(o.getClass())) )
            return getClass().getName().compareTo(o.getClass().getName());

        int ret = -1;
        ItemList other = (ItemList)o;
        boolean thisHas, otherHas;

        // Fields are compared in id order: presence first via compareBooleans, then the value only
        // when both sides have it, and the first nonzero result is returned. For example, two
        // lists that both have name "a", where only one has a tag, are ordered by tag presence
        // alone, and their items are never looked at.
        thisHas = hasName();
        otherHas = other.hasName();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            ret = CompareUtil.compareStrings(name, other.name);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasTag();
        otherHas = other.hasTag();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            ret = CompareUtil.compareStrings(tag, other.tag);

            if ( ret != 0 )
                return ret;
        }
        thisHas = hasItems();
        otherHas = other.hasItems();
        ret = CompareUtil.compareBooleans(thisHas, otherHas);
        if (ret != 0) return ret;
        if ( thisHas ) {
            // The order of two present lists is decided by CompareUtil.compareLists.
            ret = CompareUtil.compareLists(items, other.items);

            if ( ret != 0 )
                return ret;
        }

        return 0;
    }

    @Override
    public void read(Protocol i) throws TException {
        i.readStructBegin();
        FieldDesc fieldDesc;

        // Reads field headers until the STOP marker. Each header carries an id and a wire type,
        // and the id selects the member to fill.
        while ( (fieldDesc = i.readFieldBegin()).type != TType.STOP ) {
            switch ( fieldDesc.id ) {
            case 1:
                // A known id that arrives with the wrong wire type is skipped, not read, and name
                // keeps its earlier value; for example, id 1 sent as a LIST is passed over whole.
                if ( fieldDesc.type == TType.STRING ) {
                    name = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            case 2:
                if ( fieldDesc.type == TType.STRING ) {
                    tag = i.readString();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

            case 3:
                if ( fieldDesc.type == TType.LIST ) {
                    ListHeader h = i.readListBegin();
                    // A negative count would simply skip the loop and leave an empty list;
                    // throwing here turns it into a read error instead.
                    if ( h.size < 0 ) {
                        throw new TException("Negative list size: " + h.size);
                    }

                    // A fresh Vector replaces any earlier list, so if id 3 appears twice only the
                    // last occurrence's elements remain.
                    items = new java.util.Vector();
                    Wrapper item;
                    for(int index = 0; index < h.size; ++index)
                    {
                        item = new Wrapper();
                        // Each Wrapper consumes its own struct from the stream, so the protocol
                        // position advances one element at a time.
                        item.read(i);
                        items.addElement(item);
                    }
                    i.readListEnd();
                } else {
                    ProtocolUtil.skip(i, fieldDesc.type);
                }
                break;

                // Skip fields unknown to this program
            default:
                // Unknown ids are skipped according to their wire type, so input carrying extra
                // field ids still parses.
                ProtocolUtil.skip(i, fieldDesc.type);
                break;
            }
            // readFieldEnd must follow every field, whether it was read or skipped, to keep the
            // protocol in step before the next header.
            i.readFieldEnd();
        }
        i.readStructEnd();

        validate();
    }

    @Override
    public void write(Protocol o) throws TException {
        // validate runs before anything is written, so if it threw, the stream would be left
        // untouched.
        validate();

        o.writeStructBegin(STRUCT_DESC);

        // Null fields are left out entirely rather than written empty, so a reader sees them as
        // absent.
        if ( name != null ) {
            o.writeFieldBegin(NAME_FIELD);
            o.writeString(name);
            o.writeFieldEnd();
        }

        if ( tag != null ) {
            o.writeFieldBegin(TAG_FIELD);
            o.writeString(tag);
            o.writeFieldEnd();
        }

        if ( items != null ) {
            o.writeFieldBegin(ITEMS_FIELD);
            // The header declares STRUCT elements and the current size, and exactly that many
            // Wrappers must follow, so the Vector must not change size during the write.
            o.writeListBegin(new ListHeader(TType.STRUCT,
                                               items.size()));

            java.util.Enumeration x = items.elements();
            while ( x.hasMoreElements() ) {
                ((Wrapper)x.nextElement()).write(o);
            }
            o.writeListEnd();
            o.writeFieldEnd();
        }

        // The stop marker is what ends the field loop in read(Protocol).
        o.writeFieldStop();
        o.writeStructEnd();
    }
    public void validate() {
    }

    @Override
    public void read(JSONObject o) throws TException {
        // Here validate runs before the fields are read, whereas read(Protocol) calls it
        // afterwards.
        validate();

        try {
            // Only keys that are present are assigned; absent keys leave their fields as they
            // were.
            if ( o.has(NAME_FIELD.getName()) ) {
                name = o.optString(NAME_FIELD.getName());
            }
            if ( o.has(TAG_FIELD.getName()) ) {
                tag = o.optString(TAG_FIELD.getName());
            }
            if ( o.has(ITEMS_FIELD.getName()) ) {
                // optJSONArray yields null when the value is not an array, and the length call
                // below then throws; the catch turns that into a TException.
                JSONArray jaItems = o.optJSONArray(ITEMS_FIELD.getName());

                items = new java.util.Vector(jaItems.length());

                for ( int i = 0; i < jaItems.length(); i++ ) {
                    Wrapper item;
                    item = new Wrapper();
                    // Each array element is expected to be a JSON object that holds one Wrapper.
                    item.read(jaItems.optJSONObject(i));
                    items.addElement(item);
                }
            }
        } catch ( Exception ex ) {
            // Any exception, whether from JSON handling or at run time, is wrapped so that callers
            // only have to handle TException.
            throw new TException(ex);
        }
    }

    @Override
    public void write(JSONObject o) throws TException {
        validate();

        try {
            if ( name != null ) {
                o.put(NAME_FIELD.getName(),
                      (Object)name);
            }
            if ( tag != null ) {
                o.put(TAG_FIELD.getName(),
                      (Object)tag);
            }
            if ( items != null ) {
                // Each Wrapper writes into a new JSONObject of its own, and these are appended in
                // Vector order, so the JSON array keeps the element order.
                JSONArray jaItems = new JSONArray();
                java.util.Enumeration x = items.elements();
                while ( x.hasMoreElements() ) {
                    Wrapper item;
                    item = (Wrapper)x.nextElement();
                    JSONObject joItem = new JSONObject();
                    item.write(joItem);
                    jaItems.put(joItem);
                }
                o.put(ITEMS_FIELD.getName(),
                      jaItems);
            }
        } catch ( Exception ex ) {
            throw new TException(ex);
        }
    }

    /**
     * Descriptor passed to writeStructBegin; it is built with an empty name.
     */
    private static final StructDesc STRUCT_DESC =
        new StructDesc("");

    /**
     * The Protocol writer sends this field as id 1 with type STRING, matching case 1 in read; the
     * JSON methods use getName() of this descriptor as the key.
     */
    public static final FieldDesc NAME_FIELD =
        new FieldDesc("5108438F88467B177486865456846F3E",
                      TType.STRING,
                      (short)1,
                      app.model.FieldMeta.instance());

    public static final FieldDesc TAG_FIELD =
        new FieldDesc("2EE58224E7D1F8FB457B3446EEFDBF67",
                      TType.STRING,
                      (short)2,
                      app.model.FieldMeta.instance());

    /**
     * Id 3 with type LIST matches case 3 in read(Protocol).
     */
    public static final FieldDesc ITEMS_FIELD =
        new FieldDesc("2389E419F84D0F236048C46FD0BCF3F2",
                      TType.LIST,
                      (short)3,
                      app.model.FieldMeta.instance());


    private String name;
    private String tag;
    /**
     * Raw Vector whose elements are Wrapper instances; read fills it with Wrappers and write casts
     * each element back to one.
     */
    private java.util.Vector items;
}
