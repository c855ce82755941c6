/*
 * Checks that labels can be used as Java identifiers and throws a GxException with a message key
 * at the first problem. The list form rejects duplicates first and only then checks each label on
 * its own, so a duplicate is reported before any malformed label.
 */
package gw.xml.gx;

import gw.internal.xml.codegen.CodegenUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LabelsValidator {

  public static void validate( List<String> labels ) {
    validateNoDuplicates( labels );

    labels.forEach( l -> validate( l ) );
  }

  private static void validateNoDuplicates( List<String> labels )
  {
    Set<String> buffer = new HashSet<>( labels.size() );
    labels.forEach( label -> {
      // Set.add returns false for a value already seen, so the list [a, b, a] fails on the second
      // a.
      final boolean added = buffer.add( label );
      if( !added ) {
        throw new GxException( null, "Gx.Label.Duplicate", label );
      }
    } );
  }

  public static void validate( String label ) {
    if( label == null || label.isEmpty() ) {
      throw new GxException(null,  "Gx.Label.Empty");
    }

    if( CodegenUtil.isJavaKeyword( label ) ) {
      throw new GxException(null,  "Gx.Label.ReservedWord", label );
    }

    if( label.equals( "default_label" ) ) {
      throw new GxException(null, "Gx.Label.DefaultReserved", "default_label" );
    }

    if( !isValidJavaIdentifier( label ) ) {
      throw new GxException(null, "Gx.Label.NotJavaIdentifier", label );
    }
  }

  private static boolean isValidJavaIdentifier( String label ) {
    // charAt(0) relies on validate(String) having already rejected null and empty strings before
    // this is called.
    if( !Character.isJavaIdentifierStart( label.charAt( 0 ) ) ) {
      return false;
    }

    char[] array = label.toCharArray();
    for( int i = 1; i < array.length; i++) {
      if( !Character.isJavaIdentifierPart( array[i] ) ) {
        return false;
      }
    }

    return true;
  }


}
