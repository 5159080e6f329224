/*
 * Holds a decoded geocoding reply as a status string, a list of GeocodingResult entries and an
 * error message, each behind a plain getter and setter pair.
 */
package com.evnelia.models.geocoder;

import java.util.List;

/**
 * Geocoding API response; JSON names as the API spells them.
 */
public class GeocodingResponse {
    private String status;
    /**
     * Stays null until set, so code iterating the results should allow for a missing list.
     */
    private List<GeocodingResult> results;
    private String error_message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GeocodingResult> getResults() {
        return results;
    }

    public void setResults(List<GeocodingResult> results) {
        this.results = results;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}
