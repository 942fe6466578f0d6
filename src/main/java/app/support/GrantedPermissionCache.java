/*
 * Keeps a process-wide list of permission names that were recorded as granted and answers whether
 * a permission's name is in it. Lookups compare by getPermissionName(), so two distinct
 * IPermission objects with the same name count as the same.
 */
package app.support;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

import util.ListUtil2;

public final class GrantedPermissionCache {
    private static final List<String> grantedNames = new ArrayList<>();

    /**
     * Stores each name from getPermissionName() only once. A null or empty list adds nothing.
     */
    public static void addPermissions(List<IPermission> list) {
        if (list == null || list.isEmpty()) return;
        for (IPermission permission : list) {
            String name = permission.getPermissionName();
            if (ListUtil2.contains(grantedNames, name)) continue;
            grantedNames.add(name);
        }
    }

    public static boolean containsPermission(IPermission permission) {
        if (permission == null) return false;
        return ListUtil2.contains(grantedNames, permission.getPermissionName());
    }
}
