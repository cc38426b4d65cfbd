/*
 * Maps the internal department codes D1 to D8 to their display names, with a static lookup by
 * code.
 */
package com.jalrafen.jjcm.model;

public enum BranchEnum {

    bumen1("D1","销售一部"),
    bumen2("D2","销售二部"),
    bumen3("D3","销售三部"),
    bumen4("D4","销售四部"),
    bumen5("D5","销售五部"),
    bumen6("D6","销售六部"),
    bumen7("D7","销售七部"),
    bumen8("D8","销售八部");


    private String departmentInside;
    private String departmentOutside;


    private BranchEnum(String departmentInside, String departmentOutside) {
        this.departmentInside = departmentInside;
        this.departmentOutside = departmentOutside;
    }


    public final String getDepartmentOutside() {
        return departmentOutside;
    }

    /**
     * Scans values() in declaration order and returns the first match's display name, for example
     * "D3" gives bumen3's name; an unknown code returns null, and so does null, since equals on a
     * stored code is false for it.
     */
    public static String getDepartmentOutside(String departmentInside) {

        for (BranchEnum be : BranchEnum.values()) {
            if (be.departmentInside.equals(departmentInside)) {
                return be.getDepartmentOutside();
            }
        }

        return null;
    }
}
