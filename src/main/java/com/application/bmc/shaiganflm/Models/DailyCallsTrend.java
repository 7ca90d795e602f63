/*
 * Records one day's call trend: three class names, an unplanned total with per-class unplanned
 * executions, a planned total, an overall executed count, and per-class planned and executed
 * calls, tagged with EmployeeId, date, empid and system. Every count is a String, so the class
 * neither sums nor compares values; TotalPlanned, for example, is not derived from Class1Calls
 * through Class3Calls, and nothing checks that they agree. Both constructors set the same nineteen
 * fields, one of them also taking id, and the public fields are mirrored by getters and setters
 * over the same storage.
 */
package com.application.bmc.shaiganflm.Models;

public class DailyCallsTrend {
    /**
     * Public, so it can be assigned directly as well as through setId.
     */
    public int id;
    public String Class1Name;
    public String Class2Name;
    public String Class3Name;
    /**
     * The unplanned figures sit beside similarly named planned ones below; since all are plain
     * Strings, the compiler cannot catch a mix-up between the two sets.
     */
    public String TotalUnPlanned;
    public String Class1CallsExecutedUnPlanned;
    public String Class2CallsExecutedUnPlanned;
    public String Class3CallsExecutedUnPlanned;
    public String TotalPlanned;
    public String Executed;
    public String Class1Calls;
    public String Class1CallsExecuted;
    public String Class2Calls;
    public String Class2CallsExecuted;
    public String Class3Calls;
    public String Class3CallsExecuted;
    public String date;
    public String empid;
    public String system;
    public String EmployeeId;

    /**
     * Argument order is positional and everything but id is a String: EmployeeId comes after
     * class3CallsExecuted and before date, whereas CustomerCoverage takes it right after id, so
     * reusing an argument list between the two compiles but misplaces values.
     */
    public DailyCallsTrend(int id, String class1Name, String class2Name, String class3Name, String totalUnPlanned, String class1CallsExecutedUnPlanned, String class2CallsExecutedUnPlanned, String class3CallsExecutedUnPlanned, String totalPlanned, String executed, String class1Calls, String class1CallsExecuted, String class2Calls, String class2CallsExecuted, String class3Calls, String class3CallsExecuted, String EmployeeId, String date, String empid, String system) {
        this.id = id;
        Class1Name = class1Name;
        Class2Name = class2Name;
        Class3Name = class3Name;
        // Capitalised fields are assigned without this. because each parameter differs from its
        // field only in the case of the first letter; matching the spelling exactly would make
        // these self-assignments and leave the fields null.
        TotalUnPlanned = totalUnPlanned;
        Class1CallsExecutedUnPlanned = class1CallsExecutedUnPlanned;
        Class2CallsExecutedUnPlanned = class2CallsExecutedUnPlanned;
        Class3CallsExecutedUnPlanned = class3CallsExecutedUnPlanned;
        TotalPlanned = totalPlanned;
        Executed = executed;
        Class1Calls = class1Calls;
        Class1CallsExecuted = class1CallsExecuted;
        Class2Calls = class2Calls;
        Class2CallsExecuted = class2CallsExecuted;
        Class3Calls = class3Calls;
        Class3CallsExecuted = class3CallsExecuted;
        this.EmployeeId = EmployeeId;
        this.date = date;
        this.empid = empid;
        this.system = system;
    }

    /**
     * Same mapping as the constructor above minus id, which therefore stays at Java's default 0
     * until setId or a direct write changes it.
     */
    public DailyCallsTrend( String class1Name, String class2Name, String class3Name, String totalUnPlanned, String class1CallsExecutedUnPlanned, String class2CallsExecutedUnPlanned, String class3CallsExecutedUnPlanned, String totalPlanned, String executed, String class1Calls, String class1CallsExecuted, String class2Calls, String class2CallsExecuted, String class3Calls, String class3CallsExecuted, String EmployeeId, String date, String empid, String system) {
        Class1Name = class1Name;
        Class2Name = class2Name;
        Class3Name = class3Name;
        TotalUnPlanned = totalUnPlanned;
        Class1CallsExecutedUnPlanned = class1CallsExecutedUnPlanned;
        Class2CallsExecutedUnPlanned = class2CallsExecutedUnPlanned;
        Class3CallsExecutedUnPlanned = class3CallsExecutedUnPlanned;
        TotalPlanned = totalPlanned;
        Executed = executed;
        Class1Calls = class1Calls;
        Class1CallsExecuted = class1CallsExecuted;
        Class2Calls = class2Calls;
        Class2CallsExecuted = class2CallsExecuted;
        Class3Calls = class3Calls;
        Class3CallsExecuted = class3CallsExecuted;
        this.EmployeeId = EmployeeId;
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

    public String getClass1Name() {
        return Class1Name;
    }

    public void setClass1Name(String class1Name) {
        Class1Name = class1Name;
    }

    public String getClass2Name() {
        return Class2Name;
    }

    public void setClass2Name(String class2Name) {
        Class2Name = class2Name;
    }

    public String getClass3Name() {
        return Class3Name;
    }

    public void setClass3Name(String class3Name) {
        Class3Name = class3Name;
    }

    public String getTotalUnPlanned() {
        return TotalUnPlanned;
    }

    public void setTotalUnPlanned(String totalUnPlanned) {
        TotalUnPlanned = totalUnPlanned;
    }

    public String getClass1CallsExecutedUnPlanned() {
        return Class1CallsExecutedUnPlanned;
    }

    public void setClass1CallsExecutedUnPlanned(String class1CallsExecutedUnPlanned) {
        Class1CallsExecutedUnPlanned = class1CallsExecutedUnPlanned;
    }

    public String getClass2CallsExecutedUnPlanned() {
        return Class2CallsExecutedUnPlanned;
    }

    /**
     * EmployeeId and empid are separate fields with separate accessors, and setting one leaves the
     * other unchanged.
     */
    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public void setClass2CallsExecutedUnPlanned(String class2CallsExecutedUnPlanned) {
        Class2CallsExecutedUnPlanned = class2CallsExecutedUnPlanned;
    }

    public String getClass3CallsExecutedUnPlanned() {
        return Class3CallsExecutedUnPlanned;
    }

    public void setClass3CallsExecutedUnPlanned(String class3CallsExecutedUnPlanned) {
        Class3CallsExecutedUnPlanned = class3CallsExecutedUnPlanned;
    }

    public String getTotalPlanned() {
        return TotalPlanned;
    }

    public void setTotalPlanned(String totalPlanned) {
        TotalPlanned = totalPlanned;
    }

    /**
     * Executed is held independently of the per-class executed fields, and nothing here keeps the
     * two consistent.
     */
    public String getExecuted() {
        return Executed;
    }

    public void setExecuted(String executed) {
        Executed = executed;
    }

    public String getClass1Calls() {
        return Class1Calls;
    }

    public void setClass1Calls(String class1Calls) {
        Class1Calls = class1Calls;
    }

    public String getClass1CallsExecuted() {
        return Class1CallsExecuted;
    }

    public void setClass1CallsExecuted(String class1CallsExecuted) {
        Class1CallsExecuted = class1CallsExecuted;
    }

    public String getClass2Calls() {
        return Class2Calls;
    }

    public void setClass2Calls(String class2Calls) {
        Class2Calls = class2Calls;
    }

    public String getClass2CallsExecuted() {
        return Class2CallsExecuted;
    }

    public void setClass2CallsExecuted(String class2CallsExecuted) {
        Class2CallsExecuted = class2CallsExecuted;
    }

    public String getClass3Calls() {
        return Class3Calls;
    }

    public void setClass3Calls(String class3Calls) {
        Class3Calls = class3Calls;
    }

    public String getClass3CallsExecuted() {
        return Class3CallsExecuted;
    }

    public void setClass3CallsExecuted(String class3CallsExecuted) {
        Class3CallsExecuted = class3CallsExecuted;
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
}
