/*
 * One shared FieldMeta object handed to FieldDesc, which does not keep it; all five factories
 * return the same static instance, so == between any two results is true.
 */
package app.model;

/**
 * Metadata passed along with a FieldDesc. The structs ask for it under several names; it carries
 * nothing beyond itself, so all of them give the one instance.
 */
public class FieldMeta {
  private static final FieldMeta META = new FieldMeta();

  public static FieldMeta standard() {
    return META;
  }

  public static FieldMeta create() {
    return META;
  }

  public static FieldMeta empty() {
    return META;
  }

  public static FieldMeta get() {
    return META;
  }

  public static FieldMeta instance() {
    return META;
  }
}
