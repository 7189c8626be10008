/*
 * Common contract for structs such as TextValue: each can be filled from, or written to, either a
 * Protocol or a JSONObject, and compares against any object through the raw Comparable.
 */
package app.model;

import org.apache.thrift.TException;
import org.json.JSONObject;

/**
 * A struct that reads and writes itself through a Protocol or a JSONObject. compareTo(Object)
 * orders it against another struct.
 */
public interface ThriftStruct extends Comparable {
  void read(Protocol protocol) throws TException;

  void write(Protocol protocol) throws TException;

  void read(JSONObject from) throws TException;

  void write(JSONObject to) throws TException;
}
