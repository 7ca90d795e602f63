/*
 * Holds one employee's day counts: estimated working days, working days, days in field, days in
 * field with calls, days with no activity and out-of-field days, tagged with date, empid and
 * system. All counts are Strings, and nothing here relates them to one another or checks them.
 */
package com.application.bmc.shaiganflm.Models;

public class EstimatedWorkingDaysdaysInField {
    /**
     * Package-private; outside this package it is reached only through getId and setId.
     */
    int id;
    public String EstWorkingDays;
    public String WorkingDays;
    public String DaysInField;
    public String DIFWithCalls;
    public String DayWithNoActivity;
    public String OutFieldDays;
    public String date;
    public String empid;
    public String system;

    /**
     * Every argument after id is a positional String, so a swapped pair such as daysInField and
     * DIFWithCalls compiles and silently stores each value in the other's field.
     */
    public EstimatedWorkingDaysdaysInField(int id, String estWorkingDays, String workingDays, String daysInField, String DIFWithCalls, String dayWithNoActivity, String outFieldDays, String date, String empid, String system) {
        this.id = id;
        EstWorkingDays = estWorkingDays;
        WorkingDays = workingDays;
        DaysInField = daysInField;
        // This parameter has exactly the field's name, so this. is required; without it the value
        // would go to the parameter and the field would stay null.
        this.DIFWithCalls = DIFWithCalls;
        DayWithNoActivity = dayWithNoActivity;
        OutFieldDays = outFieldDays;
        this.date = date;
        this.empid = empid;
        this.system = system;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEstWorkingDays() {
        return EstWorkingDays;
    }

    public void setEstWorkingDays(String estWorkingDays) {
        EstWorkingDays = estWorkingDays;
    }

    public String getWorkingDays() {
        return WorkingDays;
    }

    public void setWorkingDays(String workingDays) {
        WorkingDays = workingDays;
    }

    public String getDaysInField() {
        return DaysInField;
    }

    public void setDaysInField(String daysInField) {
        DaysInField = daysInField;
    }

    public String getDIFWithCalls() {
        return DIFWithCalls;
    }

    public void setDIFWithCalls(String DIFWithCalls) {
        this.DIFWithCalls = DIFWithCalls;
    }

    public String getDayWithNoActivity() {
        return DayWithNoActivity;
    }

    public void setDayWithNoActivity(String dayWithNoActivity) {
        DayWithNoActivity = dayWithNoActivity;
    }

    public String getOutFieldDays() {
        return OutFieldDays;
    }

    public void setOutFieldDays(String outFieldDays) {
        OutFieldDays = outFieldDays;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    /**
     * This id-less constructor comes after the accessors; it leaves id at Java's default 0 and
     * otherwise sets the same fields as the first constructor.
     */
    public EstimatedWorkingDaysdaysInField(String estWorkingDays, String workingDays, String daysInField, String DIFWithCalls, String dayWithNoActivity, String outFieldDays, String date, String empid, String system) {
        EstWorkingDays = estWorkingDays;
        WorkingDays = workingDays;
        DaysInField = daysInField;
        this.DIFWithCalls = DIFWithCalls;
        DayWithNoActivity = dayWithNoActivity;
        OutFieldDays = outFieldDays;
        this.date = date;
        this.empid = empid;
        this.system = system;
    }
}
