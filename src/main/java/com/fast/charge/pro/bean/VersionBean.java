/*
 * Holds two public integers, ret and msg, and nothing else.
 */
package com.fast.charge.pro.bean;

public class VersionBean
{
  public int ret;
  public int msg;
}
