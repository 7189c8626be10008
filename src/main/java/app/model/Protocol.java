/*
 * Adapter between the structs' own types and libthrift: reads turn TField and TList into FieldDesc
 * and ListHeader, writes turn StructDesc and ListHeader back, and every other call goes straight
 * to the wrapped TProtocol. Calls must follow Thrift's nesting: struct begin, each field between
 * its begin and end, a field stop, then struct end, as Details.read and write do.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TTransport;

/**
 * The read and write calls the structs make, handed on to a libthrift TProtocol. Built on a
 * transport it uses the binary protocol.
 */
public class Protocol {
  final TProtocol protocol;

  public Protocol(TTransport transport) {
    // Binary protocol on the given transport.
    this(new TBinaryProtocol(transport));
  }

  public Protocol(TProtocol protocol) {
    this.protocol = protocol;
  }

  public void readStructBegin() throws TException {
    protocol.readStructBegin();
  }

  public void readStructEnd() throws TException {
    protocol.readStructEnd();
  }

  public FieldDesc readFieldBegin() throws TException {
    TField field = protocol.readFieldBegin();
    // Each read builds a new FieldDesc with the shared FieldMeta; the binary protocol sends no
    // field names, so the name comes back empty and callers match on id and type.
    return new FieldDesc(field.name, field.type, field.id, FieldMeta.get());
  }

  public void readFieldEnd() throws TException {
    protocol.readFieldEnd();
  }

  public ListHeader readListBegin() throws TException {
    TList list = protocol.readListBegin();
    // Element type and size are as read; the size comes from the input, and callers read that many
    // elements.
    return new ListHeader(list.elemType, list.size);
  }

  public void readListEnd() throws TException {
    protocol.readListEnd();
  }

  public boolean readBool() throws TException {
    return protocol.readBool();
  }

  public int readI32() throws TException {
    return protocol.readI32();
  }

  public long readI64() throws TException {
    return protocol.readI64();
  }

  public double readDouble() throws TException {
    return protocol.readDouble();
  }

  public String readString() throws TException {
    return protocol.readString();
  }

  public void writeStructBegin(StructDesc struct) throws TException {
    // Only the struct's name is passed on.
    protocol.writeStructBegin(new TStruct(struct.name));
  }

  public void writeStructEnd() throws TException {
    protocol.writeStructEnd();
  }

  public void writeFieldBegin(FieldDesc field) throws TException {
    // FieldDesc is a TField, so it passes through without conversion.
    protocol.writeFieldBegin(field);
  }

  public void writeFieldEnd() throws TException {
    protocol.writeFieldEnd();
  }

  public void writeFieldStop() throws TException {
    // The stop field ends a struct's field list; Details.read loops until it sees one.
    protocol.writeFieldStop();
  }

  public void writeListBegin(ListHeader list) throws TException {
    // Builds a TList from the header; its size must equal the number of elements written next.
    protocol.writeListBegin(new TList(list.elemType, list.size));
  }

  public void writeListEnd() throws TException {
    protocol.writeListEnd();
  }

  public void writeBool(boolean b) throws TException {
    protocol.writeBool(b);
  }

  public void writeI32(int i32) throws TException {
    protocol.writeI32(i32);
  }

  public void writeI64(long i64) throws TException {
    protocol.writeI64(i64);
  }

  public void writeDouble(double dub) throws TException {
    protocol.writeDouble(dub);
  }

  public void writeString(String str) throws TException {
    protocol.writeString(str);
  }
}
