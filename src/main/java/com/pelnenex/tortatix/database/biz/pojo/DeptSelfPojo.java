/*
 * Models one department or team node. Gson fills it from JSON, and some fields accept alternate
 * key names. Android's Parcelable support lets it move between components. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. They cover the strings, ints
 * and four boolean flags but not adminList or user_list, so those two lists come back null after a
 * Parcel round trip. getDeptSelfPojo builds a minimal node from only an id and a name.
 */
package com.pelnenex.tortatix.database.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.model.BaseSortData;

import java.util.ArrayList;
import java.util.List;

public class DeptSelfPojo extends BaseSortData implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this public static final field, which must
     * be named CREATOR. It hands each Parcel to the protected Parcel constructor and sizes arrays
     * for newArray.
     */
    public static final Parcelable.Creator<DeptSelfPojo> CREATOR = new Parcelable.Creator<DeptSelfPojo>() {
        @Override
        public DeptSelfPojo createFromParcel(Parcel in) {
            return new DeptSelfPojo(in);
        }

        @Override
        public DeptSelfPojo[] newArray(int size) {
            return new DeptSelfPojo[size];
        }
    };

    /**
     * Accepts either dept_id or id in JSON. Gson writes the primary name, dept_id, when
     * serializing.
     */
    @SerializedName(value = "dept_id", alternate = {"id"})
    private String deptId;// 部门ID
    /**
     * Accepts either dept_name or name in JSON.
     */
    @SerializedName(value = "dept_name", alternate = {"name"})
    private String deptName;
    @SerializedName(value = "parent_id")
    private String parentId;// 父ID
    /**
     * parentIdList is held as one String, not a list.
     */
    @SerializedName(value = "parent_id_list")
    private String parentIdList;
    private int priority;
    @SerializedName(value = "count")
    private int staffCount;// 总人数
    @SerializedName(value = "code")
    private String code;
    @SerializedName(value = "username")
    private String username;
    @SerializedName(value = "role")
    private int role;
    /**
     * The JSON key is_exist fills isInDept, an int flag that getDeptSelfPojo sets to 1.
     */
    @SerializedName(value = "is_exist")
    private int isInDept;
    @SerializedName(value = "dept_avatar")
    private String avatar; // 部门头像
    @SerializedName(value = "company_name")
    private String companyname;
    @SerializedName(value = "company_id")
    private String companyid;
    /**
     * The JSON key admin fills adminList. This list is not written to or read from a Parcel.
     */
    @SerializedName(value = "admin")
    private ArrayList<UserInDeptPojo> adminList;
    /**
     * These fields carry no annotation, so Gson matches them only to JSON keys with exactly the
     * same names, underscores included.
     */
    private int activated;
    private int depth;
    private int viewable;
    private int role_depth;
    private String update_time;
    private String dept_hash;
    private int company_auth;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "is_belong")
    private int isBelong;
    /**
     * user_list gets a value only from JSON or setUser_list, and writeToParcel skips it.
     */
    private List<UserInDeptPojo> user_list;
    private String rootTeamId;
    private String rootTeamName;
    @SerializedName("sub_group")
    private int sub_group;

    @SerializedName("group_id")
    private String group_id;
    /**
     * These local flags have no annotation. Each one is parceled as a single byte.
     */
    private boolean distributorViewable;
    private boolean isLeafNote;
    private boolean isExtraTeam;
    private boolean hasCalibration;

    /**
     * The empty constructor serves Gson and setter-based building. All fields start null, 0 or
     * false.
     */
    public DeptSelfPojo() {
    }

    /**
     * Sets 19 fields by position. companyname, companyid, adminList, update_time, description,
     * isBelong, user_list, rootTeamId, rootTeamName and the four booleans keep their defaults.
     * Many ints and Strings sit side by side, so a swapped argument still compiles; match the
     * parameter list exactly.
     */
    public DeptSelfPojo(String deptId, String deptName, String avatar, String parentId, String parentIdList,
                        int priority, int staffCount, String code, String username, int role, int isInDept,
                        int activated, int depth, int viewable, int role_depth, String dept_hash, int company_auth, int sub_group, String group_id) {
        this.deptId = deptId;
        this.deptName = deptName;
        this.avatar = avatar;
        this.parentId = parentId;
        this.parentIdList = parentIdList;
        this.priority = priority;
        this.staffCount = staffCount;
        this.code = code;
        this.username = username;
        this.role = role;
        this.isInDept = isInDept;
        this.activated = activated;
        this.depth = depth;
        this.viewable = viewable;
        this.role_depth = role_depth;
        this.dept_hash = dept_hash;
        this.company_auth = company_auth;
        this.sub_group = sub_group;
        this.group_id = group_id;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method
     * must go at the same position in the other, or every later value shifts into the wrong field.
     * This order differs from the 19-argument constructor, because companyname and companyid sit
     * between isInDept and activated.
     */
    protected DeptSelfPojo(Parcel in) {
        deptId = in.readString();
        deptName = in.readString();
        avatar = in.readString();
        parentId = in.readString();
        parentIdList = in.readString();
        priority = in.readInt();
        staffCount = in.readInt();
        code = in.readString();
        username = in.readString();
        role = in.readInt();
        isInDept = in.readInt();
        companyname = in.readString();
        companyid = in.readString();
        activated = in.readInt();
        depth = in.readInt();
        viewable = in.readInt();
        role_depth = in.readInt();

        update_time = in.readString();
        dept_hash = in.readString();
        company_auth = in.readInt();
        description = in.readString();
        isBelong = in.readInt();
        rootTeamId = in.readString();
        rootTeamName = in.readString();
        sub_group = in.readInt();
        group_id = in.readString();

        // Each flag was written as the byte 1 or 0. Any nonzero byte reads as true.
        distributorViewable = in.readByte() != 0;
        isLeafNote = in.readByte() != 0;
        isExtraTeam = in.readByte() != 0;
        hasCalibration = in.readByte() != 0;
    }

    /**
     * Builds a minimal node from an id and a name. Strings become empty rather than null, and ints
     * become 0 except isInDept and viewable. Tracing the positional arguments, the eleventh value,
     * 1, lands in isInDept and the fourteenth, 1, lands in viewable.
     */
    public static DeptSelfPojo getDeptSelfPojo(String deptId, String deptName) {
        return new DeptSelfPojo(deptId, deptName, "", "", "",
                0, 0, "", "", 0, 1,
                0, 0, 1, 0, "", 0, 0, "");
    }

    /**
     * Widens clone to public and returns whatever the superclass clone produces. A
     * CloneNotSupportedException from the superclass passes straight through to the caller.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returning 0 states that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getActivated() {
        return activated;
    }

    /**
     * Returns the stored list itself, which may be null. Changes the caller makes to it show up in
     * this object.
     */
    public ArrayList<UserInDeptPojo> getAdminList() {
        return adminList;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }

    public int getCompany_auth() {
        return company_auth;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDept_hash() {
        return dept_hash;
    }

    public int getDepth() {
        return depth;
    }

    public String getDescription() {
        return description;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getIsBelong() {
        return isBelong;
    }

    /**
     * Returns the int flag filled from is_exist. getDeptSelfPojo defaults it to 1.
     */
    public int getIsInDept() {
        return isInDept;
    }


    public String getParentId() {
        return parentId;
    }

    public String getParentIdList() {
        return parentIdList;
    }

    public int getPriority() {
        return priority;
    }

    public int getRole() {
        return role;
    }

    public int getRole_depth() {
        return role_depth;
    }

    public String getRootTeamId() {
        return rootTeamId;
    }

    public String getRootTeamName() {
        return rootTeamName;
    }

    public int getStaffCount() {
        return staffCount;
    }

    public int getSub_group() {
        return sub_group;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Null unless set from JSON or setUser_list, and never restored from a Parcel.
     */
    public List<UserInDeptPojo> getUser_list() {
        return user_list;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the viewable int, which getDeptSelfPojo sets to 1 and the empty constructor leaves
     * at 0.
     */
    public int getViewable() {
        return viewable;
    }

    public boolean isDistributorViewable() {
        return distributorViewable;
    }

    public boolean isExtraTeam() {
        return isExtraTeam;
    }

    public boolean isHasCalibration() {
        return hasCalibration;
    }

    public boolean isLeafNote() {
        return isLeafNote;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public void setAdminList(ArrayList<UserInDeptPojo> adminList) {
        this.adminList = adminList;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany_auth(int company_auth) {
        this.company_auth = company_auth;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDept_hash(String dept_hash) {
        this.dept_hash = dept_hash;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistributorViewable(boolean distributorViewable) {
        this.distributorViewable = distributorViewable;
    }

    public void setExtraTeam(boolean extraTeam) {
        isExtraTeam = extraTeam;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHasCalibration(boolean hasCalibration) {
        this.hasCalibration = hasCalibration;
    }

    public void setIsBelong(int isBelong) {
        this.isBelong = isBelong;
    }


    public void setIsInDept(int isInDept) {
        this.isInDept = isInDept;
    }

    public void setLeafNote(boolean leafNote) {
        isLeafNote = leafNote;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentIdList(String parentIdList) {
        this.parentIdList = parentIdList;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRole_depth(int role_depth) {
        this.role_depth = role_depth;
    }

    public void setRootTeamId(String rootTeamId) {
        this.rootTeamId = rootTeamId;
    }

    public void setRootTeamName(String rootTeamName) {
        this.rootTeamName = rootTeamName;
    }

    public void setStaffCount(int staffCount) {
        this.staffCount = staffCount;
    }

    public void setSub_group(int sub_group) {
        this.sub_group = sub_group;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * The list stored here is not parceled, so it does not survive passing through an Intent or
     * Bundle as a Parcelable.
     */
    public void setUser_list(List<UserInDeptPojo> user_list) {
        this.user_list = user_list;
    }


    public void setUsername(String username) {
        this.username = username;
    }

    public void setViewable(int viewable) {
        this.viewable = viewable;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them. adminList and user_list
     * are not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(deptId);
        parcel.writeString(deptName);
        parcel.writeString(avatar);
        parcel.writeString(parentId);
        parcel.writeString(parentIdList);
        parcel.writeInt(priority);
        parcel.writeInt(staffCount);
        parcel.writeString(code);
        parcel.writeString(username);
        parcel.writeInt(role);
        parcel.writeInt(isInDept);
        parcel.writeString(companyname);
        parcel.writeString(companyid);
        parcel.writeInt(activated);
        parcel.writeInt(depth);
        parcel.writeInt(viewable);
        parcel.writeInt(role_depth);

        parcel.writeString(update_time);
        parcel.writeString(dept_hash);
        parcel.writeInt(company_auth);
        parcel.writeString(description);
        parcel.writeInt(isBelong);
        parcel.writeString(rootTeamId);
        parcel.writeString(rootTeamName);
        parcel.writeInt(sub_group);
        parcel.writeString(group_id);

        // Each flag is stored as a byte, 1 for true and 0 for false, which matches the readByte()
        // != 0 checks on the reading side.
        parcel.writeByte((byte) (distributorViewable ? 1 : 0));
        parcel.writeByte((byte) (isLeafNote ? 1 : 0));
        parcel.writeByte((byte) (isExtraTeam ? 1 : 0));
        parcel.writeByte((byte) (hasCalibration ? 1 : 0));
    }
}
