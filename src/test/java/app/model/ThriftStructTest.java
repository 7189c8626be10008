/*
 * Checks the generated Thrift-style structs as a group, by reflection. Each struct is filled with
 * distinct values, written and read back through both the binary Protocol and JSON, and compared
 * field by field, with equals and with compareTo. Other tests write protocol calls by hand to show
 * that unknown fields and values sent with the wrong type are skipped. The remaining tests pin the
 * rules equals and compareTo follow for lists, nested structs and set bits. counter makes each
 * filled value distinct within a test method, so a value read back into the wrong field shows up.
 */
package app.model;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Vector;

import org.apache.thrift.transport.TMemoryBuffer;
import org.json.JSONObject;
import org.junit.Test;

public class ThriftStructTest {
  /**
   * Every struct class the round-trip tests cover; each needs a public no-argument constructor for
   * newInstance.
   */
  private static final Class[] STRUCTS = {Account.class, AdOptions.class, BookMeta.class,
      ContentRef.class, Credentials.class, Credentials2.class, Details.class, Envelope.class,
      Envelope2.class, Envelope3.class, FiveStringStruct.class, ItemList.class, KeyValue.class,
      LabeledItem.class, Location.class, Record.class, StringFlagStruct.class, SyncRequest.class,
      TextValue.class, Token.class, TripleStringStruct.class, UserId.class, UserProfile.class,
      UserSession.class, Wrapper.class};

  private int counter;

  @Test
  public void everyFieldSurvivesBinaryAndJsonRoundTrips() throws Exception {
    for (Class c : STRUCTS) {
      ThriftStruct s = fill((ThriftStruct) c.newInstance());
      for (ThriftStruct r : new ThriftStruct[] {viaBinary(s), viaJson(s)}) {
        // dump is compared first so a failure message names the field that differs, and equals and
        // compareTo must then agree with it.
        assertEquals(c.getSimpleName(), dump(s), dump(r));
        assertEquals(c.getSimpleName(), s, r);
        assertEquals(c.getSimpleName(), 0, s.compareTo(r));
      }
    }
  }

  @Test
  public void unsetFieldsStayUnset() throws Exception {
    for (Class c : STRUCTS) {
      ThriftStruct s = (ThriftStruct) c.newInstance();
      for (ThriftStruct r : new ThriftStruct[] {viaBinary(s), viaJson(s)}) {
        for (Method m : c.getMethods()) {
          // Every no-argument has* presence getter must read the same on the copy, so an absent
          // field must not turn present after a round trip.
          if (m.getName().startsWith("has") && m.getParameterCount() == 0) {
            assertEquals(c.getSimpleName() + "." + m.getName(), m.invoke(s), m.invoke(r));
          }
        }
        assertEquals(c.getSimpleName(), s, r);
      }
    }
  }

  @Test
  public void unknownFieldsAndWrongTypesAreSkipped() throws Exception {
    TMemoryBuffer buf = new TMemoryBuffer(64);
    Protocol p = new Protocol(buf);
    p.writeStructBegin(new StructDesc(""));
    // unknown id carrying a nested struct, then key as an i32, then value as a string
    p.writeFieldBegin(new FieldDesc("", (byte) 12, (short) 99, FieldMeta.get()));
    // The reader has to skip the whole nested struct under the unknown id, not just its field
    // header, or the fields that follow would be misread.
    fill(new Wrapper()).write(p);
    p.writeFieldEnd();
    p.writeFieldBegin(new FieldDesc("", (byte) 8, (short) 1, FieldMeta.get()));
    p.writeI32(7);
    p.writeFieldEnd();
    p.writeFieldBegin(KeyValue.valueField);
    p.writeString("v");
    p.writeFieldEnd();
    p.writeFieldStop();
    p.writeStructEnd();
    KeyValue kv = new KeyValue();
    kv.read(new Protocol(buf));
    // The key stays null because its field arrived with the wrong type; only the value "v" is
    // taken.
    assertEquals(new KeyValue(null, "v"), kv);

    // a primitive sent with the wrong type keeps its set bit down
    buf = new TMemoryBuffer(64);
    p = new Protocol(buf);
    p.writeStructBegin(new StructDesc(""));
    // The string "12" must be skipped whole, leaving pages at 0 with its set bit down.
    p.writeFieldBegin(new FieldDesc("", (byte) 11, Record.pagesDesc.id, FieldMeta.get()));
    p.writeString("12");
    p.writeFieldEnd();
    p.writeFieldStop();
    p.writeStructEnd();
    Record record = new Record();
    record.read(new Protocol(buf));
    assertFalse(record.isPagesSet());
    assertEquals(0, record.getPages());
  }

  @Test
  public void listFieldsKeepOrderAndEmptyListsStayPresent() throws Exception {
    ItemList list = new ItemList();
    set(list, "items", new Vector());
    for (ThriftStruct r : new ThriftStruct[] {viaBinary(list), viaJson(list)}) {
      assertTrue(((ItemList) r).hasItems());
      assertEquals(0, ((ItemList) r).itemCount());
      assertNotEquals(new ItemList(), r);
    }
    AdOptions a = new AdOptions();
    AdOptions b = new AdOptions();
    a.setTags(new Vector(Arrays.asList("x", "y")));
    b.setTags(new Vector(Arrays.asList("y", "x")));
    assertEquals(a, viaBinary(a));
    assertNotEquals(a, b);
    // Lists compare element by element in order: "x" before "y" at index 0 puts a first.
    assertTrue(a.compareTo(b) < 0);
    b.setTags(new Vector(Arrays.asList("a")));
    assertTrue(a.compareTo(b) > 0); // the shorter list orders first
  }

  @Test
  public void nestedStructsTakePartInEqualsAndCompareTo() throws Exception {
    Envelope2 a = (Envelope2) fill(new Envelope2());
    Envelope2 b = (Envelope2) viaBinary(a);
    // Reaches three levels down on the copy (payload, profile, address), so a change deep inside
    // must still show in equals and compareTo.
    Object address = get(get(get(b, "payload"), "profile"), "address");
    Object text = get(address, "text");
    set(address, "text", "zzz");
    assertNotEquals(a, b);
    // fill gave text the value "text" plus a counter number, which sorts before "zzz", so a orders
    // first.
    assertTrue(a.compareTo(b) < 0);
    set(address, "text", text);
    assertEquals(a, b);
    set(get(get(b, "payload"), "settings"), "value", null);
    // Nulling a nested value on b leaves it unset there, and an unset field orders before a set
    // one, so a now orders after b.
    assertNotEquals(a, b);
    assertTrue(a.compareTo(b) > 0);
  }

  @Test
  public void compareToOrdersByPresenceThenValueInIdOrder() {
    // Presence is compared before value, and the key (the lower field id) before the value: a
    // missing key orders first whatever the value holds.
    assertTrue(new KeyValue(null, "z").compareTo(new KeyValue("a", null)) < 0);
    assertTrue(new KeyValue("a", "z").compareTo(new KeyValue("b", "a")) < 0);
    assertTrue(new KeyValue("a", "b").compareTo(new KeyValue("a", "a")) > 0);
    assertEquals(0, new KeyValue("a", "b").compareTo(new KeyValue("a", "b")));
    assertTrue(new TextValue("a").compareTo(new UserId()) < 0); // other class: by class name
    Record unset = new Record();
    Record set = new Record();
    // Both records hold pages 0; only the set bit differs.
    set.setPagesSet(true);
    assertTrue(unset.compareTo(set) < 0);
    assertEquals(unset, set); // equals looks at the value only
  }

  /**
   * A fresh Protocol over the same buffer reads back exactly what the write left in it.
   */
  private ThriftStruct viaBinary(ThriftStruct s) throws Exception {
    TMemoryBuffer buf = new TMemoryBuffer(256);
    s.write(new Protocol(buf));
    ThriftStruct r = s.getClass().newInstance();
    r.read(new Protocol(buf));
    return r;
  }

  private ThriftStruct viaJson(ThriftStruct s) throws Exception {
    JSONObject json = new JSONObject();
    s.write(json);
    ThriftStruct r = s.getClass().newInstance();
    // Reparsing the JSON text checks the string form, not just the in-memory object.
    r.read(new JSONObject(json.toString()));
    return r;
  }

  /** Sets every field to a value no other field holds, and every set bit. */
  private ThriftStruct fill(ThriftStruct s) throws Exception {
    for (Field f : fields(s.getClass())) {
      Class t = f.getType();
      // Pre-increment gives each field its own n, so values differ across fields and across nested
      // structs.
      int n = ++counter;
      Object v;
      if (t == String.class) {
        v = f.getName() + n;
      } else if (t == int.class) {
        v = n;
      } else if (t == long.class) {
        // A long is scaled by 10^10 so it lies outside the int range (n=1 gives 10,000,000,000),
        // which exposes a long cut down to 32 bits.
        v = n * 10000000000L;
      } else if (t == double.class) {
        // Adding 0.25 keeps the double exact in binary, so it still compares equal after passing
        // through JSON text.
        v = n + 0.25;
      } else if (t == boolean.class) {
        // Booleans alternate with the counter's parity.
        v = n % 2 == 0;
      } else if (t == boolean[].class) {
        // The array already on the instance is filled with true in place, so its length stays as
        // the struct built it.
        v = f.get(s);
        Arrays.fill((boolean[]) v, true);
      } else if (t == Vector.class) {
        // ItemList holds Wrapper structs; every other Vector field holds strings.
        v = s instanceof ItemList
            ? new Vector(Arrays.asList(fill(new Wrapper()), fill(new Wrapper())))
            : new Vector(Arrays.asList("tag" + n, "tag" + counter++));
      } else {
        // Any other field type is taken to be a nested struct and is filled recursively.
        v = fill((ThriftStruct) t.newInstance());
      }
      f.set(s, v);
    }
    return s;
  }

  /**
   * Renders vectors, boolean arrays, structs and plain values recursively in declared-field order,
   * so two dumps match only if every field matches.
   */
  private static String dump(Object o) throws Exception {
    if (o instanceof Vector) {
      StringBuilder sb = new StringBuilder("[");
      for (Object e : (Vector) o) {
        sb.append(dump(e)).append(',');
      }
      return sb.append(']').toString();
    }
    if (o instanceof boolean[]) {
      return Arrays.toString((boolean[]) o);
    }
    if (!(o instanceof ThriftStruct)) {
      return String.valueOf(o);
    }
    StringBuilder sb = new StringBuilder(o.getClass().getSimpleName()).append('{');
    for (Field f : fields(o.getClass())) {
      sb.append(f.getName()).append('=').append(dump(f.get(o))).append(' ');
    }
    return sb.append('}').toString();
  }

  private static Field[] fields(Class c) {
    // Only instance fields are kept and made accessible; static descriptors such as pagesDesc are
    // left out.
    return Arrays.stream(c.getDeclaredFields())
        .filter(f -> !Modifier.isStatic(f.getModifiers()))
        .peek(f -> f.setAccessible(true))
        .toArray(Field[]::new);
  }

  private static Object get(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  private static void set(Object o, String name, Object v) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    f.set(o, v);
  }
}
