// Stand-in for Luban (top.zibin.luban), which no registry serves: says whether the image at a path is to
// be compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
