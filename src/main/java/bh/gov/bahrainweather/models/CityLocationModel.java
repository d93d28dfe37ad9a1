/*
 * A LocationModel entry that also carries the City it stands for.
 */
package bh.gov.bahrainweather.models;

import bh.gov.bahrainweather.models.cities.City;

public class CityLocationModel extends LocationModel {
    public City city;

    /**
     * Builds an entry with isSelected set to false.
     */
    public CityLocationModel(City city, int labelResource) {
        this(city, labelResource, false);
    }

    public CityLocationModel(City city, int labelResource, boolean isSelected) {
        super(labelResource,  isSelected);
        this.city = city;
    }
}
