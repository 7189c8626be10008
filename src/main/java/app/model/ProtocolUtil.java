/*
 * Gives code that holds the app's Protocol wrapper Thrift's skip, applied to the TProtocol kept in
 * its protocol field.
 */
package app.model;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

public class ProtocolUtil {

  /**
   * Reads past one value of the given type code, nested structs and lists included.
   */
  public static void skip(Protocol protocol, byte type) throws TException {
    TProtocolUtil.skip(protocol.protocol, type);
  }
}
