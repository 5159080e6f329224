/*
 * Pairs a country string with a language string for the company's locale. Both start null and are
 * stored exactly as given, with no format check.
 */
package com.evnelia.models;

import java.io.Serializable;

public class CompanyLocale implements Serializable {
    private String country;
    private String language;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
