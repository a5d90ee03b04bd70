/*
 * Gson model that maps a JSON object holding a string number, a report status, and a type given by
 * id, short name and full name onto public fields with getters and setters.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OMBindStatusBean {


    @SerializedName("string_number")
    public String stringNumber;
    /**
     * Int fields default to 0 when the JSON omits them, so a missing report_status or type_id
     * cannot be told apart from a sent 0; the string fields stay null instead.
     */
    @SerializedName("report_status")
    public int reportStatus;
    @SerializedName("type_name")
    public String typeName;
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("type_full_name")
    public String typeFullName;

    public int getReportStatus() {
        return reportStatus;
    }

    public String getStringNumber() {
        return stringNumber;
    }

    public String getTypeFullName() {
        return typeFullName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setStringNumber(String stringNumber) {
        this.stringNumber = stringNumber;
    }

    public void setTypeFullName(String typeFullName) {
        this.typeFullName = typeFullName;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
