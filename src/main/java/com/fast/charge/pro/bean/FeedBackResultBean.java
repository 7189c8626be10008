/*
 * Holds only the integer ret field of a feedback result.
 */
package com.fast.charge.pro.bean;

public class FeedBackResultBean
{
  public int ret;
}
