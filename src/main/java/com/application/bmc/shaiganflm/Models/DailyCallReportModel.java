/*
 * Carries one row of a daily call report: employee and doctor details, three product slots, a
 * joint-visit value, shift, visit date, brick, address, codes, six joint-visit manager slots, a
 * sales call id and a latitude/longitude pair. No constructor is declared, so instances come from
 * the implicit no-argument one and every field starts null until its setter runs. All values,
 * coordinates included, are Strings, and nothing here parses or validates them.
 */
package com.application.bmc.shaiganflm.Models;

public class DailyCallReportModel {
    /**
     * Package-private, so classes in this package can read or write these directly and bypass the
     * setters, while code elsewhere must go through the accessors.
     */
    String empName, level6Name, docName, docClass, speciality, prod1, prod2, prod3, jointVisit,
            visitShift, visitDate, docBrick, address, docCode,
            RoleId,JVManager1,JVManager2,JVManager3,JVManager4,JVManager5, JVManager6, MRIdName, EmployeeId, SalesCallId, Latitude,Longitude ;

    /**
     * The six JVManager slots are independent fields; no ordering or fill rule is enforced here,
     * so a slot that is never set simply stays null.
     */
    public String getJVManager6() {
        return JVManager6;
    }

    public void setJVManager6(String JVManager6) {
        this.JVManager6 = JVManager6;
    }

    public String getRoleId() {
        return RoleId;
    }

    /**
     * The parameter roleId differs from the field RoleId only in case, so the bare assignment
     * targets the field; the same pattern recurs in the other capitalised setters below.
     */
    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getJVManager5() {
        return JVManager5;
    }

    public void setJVManager5(String JVManager5) {
        this.JVManager5 = JVManager5;
    }

    public String getJVManager1() {
        return JVManager1;
    }

    public void setJVManager1(String JVManager1) {
        this.JVManager1 = JVManager1;
    }

    public String getJVManager2() {
        return JVManager2;
    }

    public void setJVManager2(String JVManager2) {
        this.JVManager2 = JVManager2;
    }

    public String getJVManager3() {
        return JVManager3;
    }

    public void setJVManager3(String JVManager3) {
        this.JVManager3 = JVManager3;
    }

    public String getJVManager4() {
        return JVManager4;
    }

    public void setJVManager4(String JVManager4) {
        this.JVManager4 = JVManager4;
    }


    public String getLatitude() {
        return Latitude;
    }

    /**
     * Stored as text exactly as given; any conversion to a number is left to callers, which must
     * cope with null or non-numeric values.
     */
    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getSalesCallId() {
        return SalesCallId;
    }

    public void setSalesCallId(String salesCallId) {
        SalesCallId = salesCallId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getLevel6Name() {
        return level6Name;
    }

    public void setLevel6Name(String level6Name) {
        this.level6Name = level6Name;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocClass() {
        return docClass;
    }

    public void setDocClass(String docClass) {
        this.docClass = docClass;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getProd1() {
        return prod1;
    }

    public void setProd1(String prod1) {
        this.prod1 = prod1;
    }

    public String getProd2() {
        return prod2;
    }

    public void setProd2(String prod2) {
        this.prod2 = prod2;
    }

    public String getProd3() {
        return prod3;
    }

    public void setProd3(String prod3) {
        this.prod3 = prod3;
    }

    public String getJointVisit() {
        return jointVisit;
    }

    public void setJointVisit(String jointVisit) {
        this.jointVisit = jointVisit;
    }

    public String getVisitShift() {
        return visitShift;
    }

    public void setVisitShift(String visitShift) {
        this.visitShift = visitShift;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getDocBrick() {
        return docBrick;
    }

    public void setDocBrick(String docBrick) {
        this.docBrick = docBrick;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public String getMRIdName() {
        return MRIdName;
    }

    public void setMRIdName(String MRIdName) {
        this.MRIdName = MRIdName;
    }
}
