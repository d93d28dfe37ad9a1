/*
 * Realm object holding a country's code, name and capital, reached from City through its country
 * link; it declares no primary key or index.
 */
package bh.gov.bahrainweather.models.cities;

import io.realm.RealmObject;

public class Country extends RealmObject {

    private String iso;
    private String name;
    private String capital;

    public String getIso() {
        return this.iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The parameter is named country but is stored as the country's name.
     */
    public void setName(String country) {
        this.name = country;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }
}
