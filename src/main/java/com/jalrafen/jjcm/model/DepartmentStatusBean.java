/*
 * Pairs a department name with its count. The charts size slices and bars from count and label
 * them with department. Only department has a setter; count is fixed by the constructor.
 */
package com.jalrafen.jjcm.model;

/**
 * Machines sold by one department.
 */
public class DepartmentStatusBean extends Dto {

    private String department;
    private int count;

    public DepartmentStatusBean(String department, int count) {
        this.department = department;
        this.count = count;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getCount() {
        return count;
    }
}
