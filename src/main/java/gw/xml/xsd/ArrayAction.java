/*
 * Enum of two array operations, ADD and REMOVE.
 */
package gw.xml.xsd;

public enum ArrayAction
{
  ADD,
  REMOVE
}
