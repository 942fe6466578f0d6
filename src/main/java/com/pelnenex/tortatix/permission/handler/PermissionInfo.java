package com.pelnenex.tortatix.permission.handler;

import java.util.Arrays;

/**
 * Describes a permission to request: either a single permission, for example
 * {@link android.Manifest.permission#READ_EXTERNAL_STORAGE}, or a group of permissions
 * that are requested together.
 */
public class PermissionInfo {

    /**
     * Set by the constructor. It tells which of permission or permissionGroupArray holds the
     * value; the other stays null.
     */
    private Type type;
    /**
     * A permission. It represents a single permission.
     */
    private String permission;

    /**
     * An array of permissions.
     */
    private String[] permissionGroupArray;

    /**
     * Handle operations related to a single permission.
     * @param permission the permission
     */
    public PermissionInfo(String permission) {
        type = Type.PERMISSION;
        this.permission = permission;
    }

    /**
     * Handle operations related to a group of permissions.
     * @param permissionGroupArray the permission group
     */
    public PermissionInfo(String[] permissionGroupArray) {
        type = Type.PERMISSION_GROUP;
        // The array reference is kept as passed, so later changes by the caller are seen here.
        this.permissionGroupArray = permissionGroupArray;
    }


    public String getPermission() {
        return permission;
    }

    /**
     * Null for an instance built from a single permission.
     */
    public String[] getPermissionGroupArray() {
        return permissionGroupArray;
    }

    /**
     * Never null, because both constructors set it.
     */
    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PermissionInfo{" +
                "type=" + type +
                ", permission='" + permission + '\'' +
                ", permissionGroupArray=" + Arrays.toString(permissionGroupArray) +
                '}';
    }

    /**
     * Represents the type of permission.
     */
    public enum Type {
        /**
         * Represents a single type of permissions. Not a group of permissions.
         */
        PERMISSION,
        /**
         * Represents a group of permissions. Not a single permission.
         */
        PERMISSION_GROUP,
    }
}
