// Stand-in data for the Places compat stand-in: the small list of places autocomplete and look-up
// answer from (UK places around London, plus two abroad so the country filter matters).
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

/**
 * A fixed list that GeoDataClient reads: autocomplete matches each entry's fullText (name, comma,
 * address) and its post code, and look-up by id checks every entry, returning the entry itself as
 * the Place. Coordinates pass through LatLng's constructor, so out-of-range values would be
 * normalised.
 */
final class PlaceList {
    private PlaceList() {
    }

    static final class Entry implements Place {
        final String id;
        final String name;
        final String address;
        final String postCode;
        final String country;
        final LatLng latLng;

        Entry(String id, String name, String address, String postCode, String country,
              double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.postCode = postCode;
            this.country = country;
            this.latLng = new LatLng(latitude, longitude);
        }

        String fullText() {
            return name + ", " + address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }
    }

    static final List<Entry> PLACES = Arrays.asList(
            new Entry("place-gb-0001", "Buckingham Palace", "London SW1A 1AA, UK", "SW1A 1AA", "GB", 51.501364, -0.141890),
            new Entry("place-gb-0002", "10 Downing Street", "London SW1A 2AA, UK", "SW1A 2AA", "GB", 51.503396, -0.127640),
            new Entry("place-gb-0003", "British Museum", "Great Russell Street, London WC1B 3DG, UK", "WC1B 3DG", "GB", 51.519413, -0.126957),
            new Entry("place-gb-0004", "King's Cross Station", "Euston Road, London N1 9AL, UK", "N1 9AL", "GB", 51.530881, -0.123636),
            new Entry("place-gb-0005", "Tower of London", "London EC3N 4AB, UK", "EC3N 4AB", "GB", 51.508112, -0.075949),
            new Entry("place-gb-0006", "Camden Market", "Camden Lock Place, London NW1 8AF, UK", "NW1 8AF", "GB", 51.541496, -0.146081),
            new Entry("place-gb-0007", "Borough Market", "8 Southwark Street, London SE1 1TL, UK", "SE1 1TL", "GB", 51.505455, -0.090903),
            new Entry("place-gb-0008", "Royal Observatory Greenwich", "Blackheath Avenue, London SE10 8XJ, UK", "SE10 8XJ", "GB", 51.476853, -0.000500),
            new Entry("place-gb-0009", "Wembley Stadium", "Wembley, London HA9 0WS, UK", "HA9 0WS", "GB", 51.556021, -0.279519),
            new Entry("place-gb-0010", "Selfridges", "400 Oxford Street, London W1A 1AB, UK", "W1A 1AB", "GB", 51.514501, -0.152791),
            new Entry("place-gb-0011", "One Canada Square", "Canary Wharf, London E14 5AB, UK", "E14 5AB", "GB", 51.504970, -0.019500),
            new Entry("place-ie-0001", "Trinity College Dublin", "College Green, Dublin 2, Ireland", "D02 PN40", "IE", 53.343792, -6.254572),
            new Entry("place-fr-0001", "Eiffel Tower", "Champ de Mars, 75007 Paris, France", "75007", "FR", 48.858370, 2.294481)
    );
}
