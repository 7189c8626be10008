/*
 * Groups three optional nested structs, a TextValue, a UserId and a ContentRef, under ids 1, 2 and
 * 3, and carries them through a binary field stream and a JSONObject. Each nested value serializes
 * itself. On reading, a new instance is created and consumes its own field block; on writing, a
 * field is opened, the protocol is handed to the child, and the field is closed. Equality and
 * ordering go node, then path, then meta, treating null as unset and delegating to each child's
 * comparison.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class Envelope3 implements ThriftStruct {
  /**
   * All three descriptors are STRUCT, matching the type checks in read, so a value of any other
   * type under these ids is skipped.
   */
  public static final FieldDesc nodeField = new FieldDesc("41EBB3C2B09A5B3F4FC5CC352DDBE3C1", TType.STRUCT, (short) 1, FieldMeta.create());
  public static final FieldDesc pathField = new FieldDesc("8A2D7109FDB74E0DDEE2887A35199FD9", TType.STRUCT, (short) 2, FieldMeta.create());
  public static final FieldDesc metaField = new FieldDesc("9AAA82D90FC44F8F84C6760B836C9D00", TType.STRUCT, (short) 3, FieldMeta.create());
  private static final StructDesc structDesc = new StructDesc("");
  private TextValue node;
  private UserId path;
  private ContentRef meta;

  public boolean hasNode() {
    return (node != null);
  }

  public boolean hasPath() {
    return (path != null);
  }

  public boolean hasMeta() {
    return (meta != null);
  }

  @Override
  public boolean equals(Object obj) {
    return (((obj != null) && (obj instanceof Envelope3)) ? matches((Envelope3)obj) : false);
  }

  public boolean matches(Envelope3 rhs) {
    if (rhs == null) return false;
    {
      boolean lhsSet = hasNode();
      boolean rhsSet = rhs.hasNode();
      // node is compared through isEqualTo, the other two through matches; both unset passes,
      // while exactly one set fails.
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && node.isEqualTo(rhs.node))) return false;
    }
    {
      boolean lhsSet = hasPath();
      boolean rhsSet = rhs.hasPath();
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && path.matches(rhs.path))) return false;
    }
    {
      boolean lhsSet = hasMeta();
      boolean rhsSet = rhs.hasMeta();
      if ((lhsSet || rhsSet) && !(lhsSet && rhsSet && meta.matches(rhs.meta))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The constant keeps equal envelopes at equal hashes, as equals requires.
    return 0;
  }

  /**
   * Orders first by class name, then field by field: whether the field is
   * set, then its value.
   */
  public int compareTo(Object obj) {
    // An object of another class is ordered by class name without touching its fields.
    if (!(getClass().equals(obj.getClass()))) return getClass().getName().compareTo(obj.getClass().getName());
    Envelope3 temp = (Envelope3)obj;
    int lastComparison = 0;
    lastComparison = CompareUtil.compare(hasNode(), temp.hasNode());
    if (lastComparison != 0) return lastComparison;
    if (hasNode()) {
      // A difference in node settles the order before path or meta is looked at.
      lastComparison = node.compareTo(temp.node);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = CompareUtil.compare(hasPath(), temp.hasPath());
    if (lastComparison != 0) return lastComparison;
    if (hasPath()) {
      lastComparison = path.compareTo(temp.path);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = CompareUtil.compare(hasMeta(), temp.hasMeta());
    if (lastComparison != 0) return lastComparison;
    if (hasMeta()) {
      lastComparison = meta.compareTo(temp.meta);
      if (lastComparison != 0) return lastComparison;
    }
    return 0;
  }

  public void read(Protocol protocol) throws TException {
    protocol.readStructBegin();
    while (true) {
      FieldDesc fieldDesc = protocol.readFieldBegin();
      if (fieldDesc.type == TType.STOP) {
        break;
      }
      switch (fieldDesc.id) {
        case 1:
          if (fieldDesc.type == TType.STRUCT) {
            // The child read stops at its own STOP marker, which leaves the stream at this
            // envelope's next field header.
            node = new TextValue();
            node.read(protocol);
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        case 2:
          if (fieldDesc.type == TType.STRUCT) {
            path = new UserId();
            path.read(protocol);
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        case 3:
          if (fieldDesc.type == TType.STRUCT) {
            meta = new ContentRef();
            meta.read(protocol);
          } else {
            ProtocolUtil.skip(protocol, fieldDesc.type);
          }
          break;
        default:
          // Unknown ids are skipped, so data carrying extra fields still reads.
          ProtocolUtil.skip(protocol, fieldDesc.type);
      }
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();
    validate();
  }

  public void write(Protocol protocol) throws TException {
    validate();
    protocol.writeStructBegin(structDesc);
    if (node != null) {
      protocol.writeFieldBegin(nodeField);
      // The child writes its own STOP marker, and only then does writeFieldEnd close the field in
      // this envelope.
      node.write(protocol);
      protocol.writeFieldEnd();
    }
    if (path != null) {
      protocol.writeFieldBegin(pathField);
      path.write(protocol);
      protocol.writeFieldEnd();
    }
    if (meta != null) {
      protocol.writeFieldBegin(metaField);
      meta.write(protocol);
      protocol.writeFieldEnd();
    }
    // Terminates this envelope's field list for the loop in read.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  public void validate() {
  }

  /**
   * Reads the fields present in the given JSON object.
   */
  public void read(JSONObject from) throws TException {
    validate();
    try {
      if (from.has(nodeField.getName())) {
        node = new TextValue();
        // Each child reads from its own nested JSON object under the field name, mirroring how
        // write nests them.
        node.read(from.optJSONObject(nodeField.getName()));
      }
      if (from.has(pathField.getName())) {
        path = new UserId();
        // If the key holds a non-object, optJSONObject yields null, UserId.read fails inside its
        // try, and the error is wrapped again below; path then stays a new, empty UserId.
        path.read(from.optJSONObject(pathField.getName()));
      }
      if (from.has(metaField.getName())) {
        meta = new ContentRef();
        meta.read(from.optJSONObject(metaField.getName()));
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  /**
   * Writes the set fields into the given JSON object.
   */
  public void write(JSONObject to) throws TException {
    validate();
    try {
      if (node != null) {
        // Each child gets a fresh JSONObject, so its keys cannot collide with this envelope's own
        // keys.
        JSONObject child = new JSONObject();
        node.write(child);
        to.put(nodeField.getName(), child);
      }
      if (path != null) {
        JSONObject child = new JSONObject();
        path.write(child);
        to.put(pathField.getName(), child);
      }
      if (meta != null) {
        JSONObject child = new JSONObject();
        meta.write(child);
        to.put(metaField.getName(), child);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }
}
