// Stand-in for top.zibin.luban.CompressionPredicate (Luban).
package top.zibin.luban;

/**
 * Decides whether an image path is compressed; images it refuses are handed back unchanged.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
