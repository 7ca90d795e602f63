/*
 * Holds one coverage record: doctor totals, a visited count, and a name, planned-call and
 * executed-call figure for each of three classes, tagged with EmployeeId, date, empid and system.
 * Every figure is kept as a String, so nothing here parses, sums or checks numbers, and callers
 * must convert text such as "12" before doing arithmetic. Fields are public and also have getters
 * and setters over the same storage, so a direct write and a setter call are interchangeable. The
 * two constructors differ only in whether id is supplied.
 */
package com.application.bmc.shaiganflm.Models;

public class CustomerCoverage {
    /**
     * Package-private, unlike the other fields, so code outside this package reaches it only
     * through getId and setId.
     */
    int id;
    public String totalDoctors;
    public String totalVisited;
    public String Class1Name;
    public String Class1Calls;
    public String Class1CallsExecuted;
    public String Class2Name;
    public String Class2Calls;
    public String Class2CallsExecuted;
    public String Class3Name;
    public String Class3Calls;
    public String Class3CallsExecuted;
    public String date;
    public String empid;
    public String system;
    /**
     * Kept apart from empid: getEmployeeId and getEmpid return different fields, and setting one
     * leaves the other unchanged.
     */
    public String EmployeeId;


    /**
     * Every parameter after id is a String taken by position, so swapping two arguments, say
     * class1Calls and class1CallsExecuted, still compiles and silently stores each value in the
     * other's field.
     */
    public CustomerCoverage(int id,String EmployeeId,String totalDoctors, String totalVisited, String class1Name, String class1Calls, String class1CallsExecuted, String class2Name, String class2Calls, String class2CallsExecuted, String class3Name, String class3Calls, String class3CallsExecuted, String date, String empid, String system) {
        this.id = id;
        this.EmployeeId = EmployeeId;
        this.totalDoctors = totalDoctors;
        this.totalVisited = totalVisited;
        // The parameter class1Name differs from the field Class1Name only in case, and Java names
        // are case-sensitive, so this bare assignment writes the field; renaming the parameter to
        // match exactly would turn it into a self-assignment that leaves the field null.
        Class1Name = class1Name;
        Class1Calls = class1Calls;
        Class1CallsExecuted = class1CallsExecuted;
        Class2Name = class2Name;
        Class2Calls = class2Calls;
        Class2CallsExecuted = class2CallsExecuted;
        Class3Name = class3Name;
        Class3Calls = class3Calls;
        Class3CallsExecuted = class3CallsExecuted;
        this.date = date;
        this.empid = empid;
        this.system = system;
    }

    /**
     * Without an id argument, id keeps Java's default int value 0 until setId is called.
     */
    public CustomerCoverage(String EmployeeId,String totalDoctors, String totalVisited, String class1Name, String class1Calls, String class1CallsExecuted, String class2Name, String class2Calls, String class2CallsExecuted, String class3Name, String class3Calls, String class3CallsExecuted, String date, String empid, String system) {

        this.EmployeeId = EmployeeId;
        this.totalDoctors = totalDoctors;
        this.totalVisited = totalVisited;
        Class1Name = class1Name;
        Class1Calls = class1Calls;
        Class1CallsExecuted = class1CallsExecuted;
        Class2Name = class2Name;
        Class2Calls = class2Calls;
        Class2CallsExecuted = class2CallsExecuted;
        Class3Name = class3Name;
        Class3Calls = class3Calls;
        Class3CallsExecuted = class3CallsExecuted;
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

    public String getTotalDoctors() {
        return totalDoctors;
    }

    public void setTotalDoctors(String totalDoctors) {
        this.totalDoctors = totalDoctors;
    }

    public String getTotalVisited() {
        return totalVisited;
    }

    public void setTotalVisited(String totalVisited) {
        this.totalVisited = totalVisited;
    }

    public String getClass1Name() {
        return Class1Name;
    }

    public void setClass1Name(String class1Name) {
        Class1Name = class1Name;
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

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public void setClass1CallsExecuted(String class1CallsExecuted) {
        Class1CallsExecuted = class1CallsExecuted;
    }

    public String getClass2Name() {
        return Class2Name;
    }

    public void setClass2Name(String class2Name) {
        Class2Name = class2Name;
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

    public String getClass3Name() {
        return Class3Name;
    }

    public void setClass3Name(String class3Name) {
        Class3Name = class3Name;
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
