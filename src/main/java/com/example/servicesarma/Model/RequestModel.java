/*
 * Mutable holder for one request record with eight String fields, each read and written through a
 * plain getter and setter pair with no validation. Every field is null until its setter runs.
 * Setters store exactly what they receive, including null or empty text.
 */
package com.example.servicesarma.Model;

public class RequestModel {
    private String id;
    private String nameAire;
    private String modelCooler;
    private String serviceCooler;
    private String typeCooler;
    private String tedad;
    /**
     * Raw text with no enforced format, so comparing or sorting these values is lexical unless the
     * caller parses them first.
     */
    private String date;
    /**
     * Free-form text; no fixed set of status values is checked here.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameAire() {
        return nameAire;
    }

    public void setNameAire(String nameAire) {
        this.nameAire = nameAire;
    }

    public String getModelCooler() {
        return modelCooler;
    }

    public void setModelCooler(String modelCooler) {
        this.modelCooler = modelCooler;
    }

    public String getServiceCooler() {
        return serviceCooler;
    }

    public void setServiceCooler(String serviceCooler) {
        this.serviceCooler = serviceCooler;
    }

    public String getTypeCooler() {
        return typeCooler;
    }

    public void setTypeCooler(String typeCooler) {
        this.typeCooler = typeCooler;
    }

    public String getTedad() {
        return tedad;
    }

    public void setTedad(String tedad) {
        this.tedad = tedad;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Overwrites the previous status without checks, so any transition rule must live in the
     * caller.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
