// Stand-in for the Places compat AutocompleteFilter: restricts predictions to one country (ISO code).
package com.google.android.libraries.places.compat;

public final class AutocompleteFilter {
    private final String country;

    private AutocompleteFilter(String country) {
        this.country = country;
    }

    String getCountry() {
        return country;
    }

    public static final class Builder {
        private String country;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}
