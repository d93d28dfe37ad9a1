/*
 * Holds one city as a Realm object so it can be stored and queried. The getters and setters only
 * read and write fields, with no validation or derived values.
 */
package bh.gov.bahrainweather.models.cities;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class City extends RealmObject {

    /**
     * Realm primary key, so each stored City needs a distinct id.
     */
    @PrimaryKey
    private int     id;
    private String  name;
    /**
     * Indexed so that Realm queries filtering on the ASCII name, such as searches, avoid a full
     * scan.
     */
    @Index
    private String  asciiName;
    private String  alternateNames;
    private float   latitude;
    private float   longitude;
    private long    population;
    private String  timezone;
    /**
     * Realm link to a separate Country object rather than an embedded copy.
     */
    private Country country;
    private String  admin1Code;
    /**
     * Boxed Boolean, so the value can be null when never set; unboxing the result of
     * getIsFavourite into a boolean would then throw a NullPointerException.
     */
    private Boolean isFavourite;
    /**
     * Stays 0 until setLastSearched is called.
     */
    private long    lastSearched;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAsciiName() {
        return this.asciiName;
    }

    public void setAsciiName(String asciiName) {
        this.asciiName = asciiName;
    }

    public String getAlternateNames() {
        return this.alternateNames;
    }

    public void setAlternateNames(String alternateNames) {
        this.alternateNames = alternateNames;
    }

    public float getLatitude() {
        return this.latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return this.longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public long getPopulation() {
        return this.population;
    }

    public void setPopulation(long population) {
        this.population = population;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getAdmin1Code() {
        return admin1Code;
    }

    public void setAdmin1Code(String admin1Code) {
        this.admin1Code = admin1Code;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Boolean favourite) {
        isFavourite = favourite;
    }

    public long getLastSearched() {
        return lastSearched;
    }

    public void setLastSearched(long lastSearched) {
        this.lastSearched = lastSearched;
    }
}
