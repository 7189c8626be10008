/*
 * Static comparison helpers for the structs' compareTo; each overload returns negative, zero or
 * positive through TBaseHelper, and the named variants such as compareFlags only pass on to
 * compare.
 */
package app.model;

import java.util.List;

import org.apache.thrift.TBaseHelper;

/**
 * Orderings the structs' compareTo use, handed on to libthrift's TBaseHelper: false before true,
 * numbers and strings by value, lists by size and then element by element.
 */
public class CompareUtil {

  public static int compare(boolean a, boolean b) {
    return TBaseHelper.compareTo(a, b);
  }

  public static int compare(int a, int b) {
    return TBaseHelper.compareTo(a, b);
  }

  public static int compare(long a, long b) {
    return TBaseHelper.compareTo(a, b);
  }

  public static int compare(double a, double b) {
    return TBaseHelper.compareTo(a, b);
  }

  public static int compare(String a, String b) {
    return TBaseHelper.compareTo(a, b);
  }

  public static int compareBooleans(boolean a, boolean b) {
    // Same as compare(boolean, boolean): false sorts before true.
    return compare(a, b);
  }

  public static int compareFlags(boolean a, boolean b) {
    return compare(a, b);
  }

  public static int compareInts(int a, int b) {
    return compare(a, b);
  }

  public static int compareStrings(String a, String b) {
    return compare(a, b);
  }

  public static int compareLists(List a, List b) {
    // Raw List types, so element types are not checked at compile time; TBaseHelper compares the
    // elements.
    return TBaseHelper.compareTo(a, b);
  }
}
