package com.pelnenex.tortatix.model;

import java.io.Serializable;

/**
 * One entry of a department member's dept_array.
 */
public class UserCompanyInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
