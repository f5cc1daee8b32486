/*
 * The ordinals serve as the adapter's view-type ids, and the number of values sets
 * getViewTypeCount.
 */
package app.drawer;

public enum DrawerItemType {
    HeaderItem,
    ButtonItem,
    TitleItem
}
