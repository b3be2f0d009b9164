/*
 * Describes one menu entry through public fields, where each constructor overload fills its own
 * subset of title, id, viewId, url, action, popItems and target names, and most overloads also fix
 * the MenuType, so the overload chosen decides the entry's type. PopItem holds the sub-entries
 * kept in popItems, which among the constructors only the SHOW_WINDOW overloads fill. No accessors
 * exist; callers read and assign the fields directly.
 */
package com.pelviren.kshow.model;

import java.util.List;

public class LeftMenu {

    /**
     * OPEN_OUTER_APP and TOOLBOX are fixed by no constructor on its own; they are reached only
     * through the overloads that take a MenuType argument.
     */
    public enum MenuType {
        START_ACTIVITY,
        SHOW_WINDOW,
        JUMP_LINK,
        OPEN_OUTER_APP,
        CCDES,
        CHECKID, TOOLBOX
    }

    /**
     * The (String, Class), (String, String) and (String, List) overloads differ only in the second
     * parameter's type, so passing a bare null there is a compile-time ambiguity and needs a cast
     * to pick one.
     */
    public LeftMenu(String title, Class action) {
        this.title = title;
        this.action = action;
        this.type = MenuType.START_ACTIVITY;
    }

    public LeftMenu(int viewId, Class action) {
        this.viewId = viewId;
        this.action = action;
        this.type = MenuType.START_ACTIVITY;
    }

    public LeftMenu(int id, int viewId, String popTitle, List<PopItem> popItems) {
        this.id = id;
        this.viewId = viewId;
        this.title = popTitle;
        this.popItems = popItems;
        this.type = MenuType.SHOW_WINDOW;
    }

    public LeftMenu(int id, int viewId, MenuType type) {
        this.id = id;
        this.viewId = viewId;
        this.type = type;
    }

    public LeftMenu(int id, int viewId, String url) {
        this.id = id;
        this.viewId = viewId;
        this.url = url;
        this.type = MenuType.JUMP_LINK;
    }

    /**
     * Two ints alone yield a CHECKID entry, while adding a String gives JUMP_LINK and adding a
     * MenuType uses the given type.
     */
    public LeftMenu(int id, int viewId) {
        this.id = id;
        this.viewId = viewId;
        this.type = MenuType.CHECKID;
    }


    public LeftMenu(int id, String title, Class action) {
        this.id = id;
        this.title = title;
        this.action = action;
        this.type = MenuType.START_ACTIVITY;
    }

    public LeftMenu(String title, String url) {
        this.title = title;
        this.url = url;
        this.type = MenuType.JUMP_LINK;
    }

    public LeftMenu(String popTitle, List<PopItem> popItems) {
        this.title = popTitle;
        this.popItems = popItems;
        this.type = MenuType.SHOW_WINDOW;
    }

    public LeftMenu(int id, String title, List<PopItem> popItems) {
        this.id = id;
        this.title = title;
        this.popItems = popItems;
        this.type = MenuType.SHOW_WINDOW;
    }

    /**
     * A title alone yields a CCDES entry with no action, url or popItems.
     */
    public LeftMenu(String title) {
        this.title = title;
        this.type = MenuType.CCDES;
    }

    public LeftMenu(int id, String title) {
        this.id = id;
        this.title = title;
        this.type = MenuType.CCDES;
    }

    /**
     * Takes the type as given without checking that it matches the other arguments; id keeps its
     * default of 0.
     */
    public LeftMenu(int viewId, String title, String url, String targetPackageName,
                    String targetActivityName, MenuType type) {
        this.viewId = viewId;
        this.title = title;
        this.url = url;
        this.type = type;
        this.targetPackageName = targetPackageName;
        this.targetActivityName = targetActivityName;
    }

    public LeftMenu(String title, String url, String targetPackageName,
                    String targetActivityName, MenuType type) {
        this.title = title;
        this.url = url;
        this.type = type;
        this.targetPackageName = targetPackageName;
        this.targetActivityName = targetActivityName;
    }


    public static class PopItem {
        public PopItem(String title, Class action) {
            this.title = title;
            this.action = action;
        }

        /**
         * Leaves action null and id 0.
         */
        public PopItem(String title) {
            this.title = title;
        }

        public PopItem(int id, String title, Class action) {
            this.id = id;
            this.title = title;
            this.action = action;
        }

        public int id;
        public String title;
        public Class action;
    }

    public String title;
    public String url;
    public Class action;
    public MenuType type;
    public List<PopItem> popItems;
    /**
     * drawable and toolboxId are set by no constructor and stay 0 unless assigned directly.
     */
    public int drawable;
    public int id;
    public int viewId;
    public int toolboxId;
    public String targetPackageName;
    public String targetActivityName;
}
