/*
 * Callback that receives a Throwable together with a suffix string to act on.
 */
package gw.xml.gx;

public interface GxModelExceptionBlock {
  void execute( Throwable ex, String suffix );
}
