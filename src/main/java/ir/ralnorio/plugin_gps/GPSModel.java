/*
 * Holds one location answer: a name, a type and a target, plus a Values record of fix fields that
 * are filled one setter at a time. plugin_gpsTest reads the keys name and values.latitude from the
 * answer the page receives, which are the same names as these fields.
 */
package ir.ralnorio.plugin_gps;

public class GPSModel {
    public GPSModel(String name, String type, String target, Values values) {
        this.name = name;
        this.type = type;
        this.target = target;
        this.values = values;
    }

    /**
     * Package-private with no getters, so only code in this package reads them directly.
     */
    String name;
    String type;
    String target;
    Values values;

    /**
     * Each field is written only through its setter; any field left unset keeps its Java default
     * (false, 0 or null).
     */
    public static class Values {
        boolean result;
        double latitude;
        double longitude;
        double altitude;
        float accuracy;
        float speed;
        String provider;
        /**
         * An int, unlike the String type on the outer model, so the two carry different things.
         */
        int type;
        float accuracy_vertical;
        float bearing;
        long time;
        int config;
        String model;

        public void setResult(boolean result) {
            this.result = result;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public void setAccuracy(float accuracy) {
            this.accuracy = accuracy;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAccuracy_vertical(float accuracy_vertical) {
            this.accuracy_vertical = accuracy_vertical;
        }

        public void setBearing(float bearing) {
            this.bearing = bearing;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setConfig(int config) {
            this.config = config;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
