/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package zjol.com.cn.tab_layout;

public interface TabItem {
}
