/*
 * Serializable record of one sharing entry: the sharer's gcode, the related party's code and name,
 * and an int permission level.
 */
package com.pelnenex.tortatix.model.contact;

import java.io.Serializable;

public class ShareContact implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
     * compatible; changing this value makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -7926599509310945958L;
    private String gcode;//共享人gcode
    private String rcode;//共享与被共享人code
    private String rname;//共享与被共享人名字
    private int level; // 权限级别  1：查看 2：修改 4：添加删除

    public String getGcode() {
        return gcode;
    }

    public int getLevel() {
        return level;
    }

    public String getRcode() {
        return rcode;
    }

    public String getRname() {
        return rname;
    }

    public void setGcode(String gcode) {
        this.gcode = gcode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }
}
