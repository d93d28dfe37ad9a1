/*
 * Imports tab-separated country and city files from the app's external files directory into a
 * Realm, inside one transaction. Countries are read first and indexed by ISO code so that each
 * city can link to its country. The transaction is committed only after both files have been read
 * completely. Any missing file or bad row cancels the transaction, closes the Realm and rethrows,
 * so a failed run leaves nothing behind. Lines starting with '#' are skipped in both files.
 */
package bh.gov.bahrainweather.utils;

import android.content.Context;

import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.cities.Country;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class RealmCitiesInjector {

    public static void run(Context context, RealmConfiguration configuration) throws FileNotFoundException, IOException {
        Realm realm = Realm.getInstance(configuration);

        realm.beginTransaction();

        HashMap<String, Country> countries = new HashMap<>();
        File countryInfoFile = new File(context.getExternalFilesDir(null), "countryInfo.txt");
        // A missing file throws from the FileReader inside the resource list, and the catch below
        // still handles it.
        try (BufferedReader countryInfoReader = new BufferedReader(new FileReader(countryInfoFile))) {
            String line;
            while ((line = countryInfoReader.readLine()) != null) {
                if (line.startsWith("#")) continue;

                // split drops trailing empty fields. A row with fewer fields than the highest
                // index read throws, which aborts the whole import.
                String[] columns = line.split("\t");

                Country country = realm.createObject(Country.class);

                /*0   ISO*/country.setIso(columns[0]);
                /*4   Country*/country.setName(columns[4]);
                /*5   Capital*/country.setCapital(columns[5]);

                // With a duplicate ISO code, both objects stay in the Realm, but the map and so
                // the cities link to the later one.
                countries.put(country.getIso(), country);
            }
        } catch (Exception ex) {
            // A read or parse error cancels the whole transaction before rethrowing, so no
            // countries are kept either. The reader is closed by then.
            realm.cancelTransaction();
            realm.close();
            throw ex;
        }

        RealmList<City> citiesList = new RealmList<>();

        File citiesFile = new File(context.getExternalFilesDir(null), "cities15000.txt");
        try (BufferedReader citiesReader = new BufferedReader(new FileReader(citiesFile))) {
            String line;
            while ((line = citiesReader.readLine()) != null) {
                if (line.startsWith("#")) continue;

                String[] columns = line.split("\t");

                // A non-numeric id, coordinate or population throws NumberFormatException and
                // aborts the import. A country code missing from the map leaves the city's country
                // null. WeatherKitStore's fetch handles that by sending no country code.
                City city = realm.createObject(City.class);

                /*0  geonameid*/city.setId(Integer.parseInt(columns[0]));
                /*1  name*/city.setName(columns[1]);
                /*2  asciiname*/city.setAsciiName(columns[2]);
                /*3  alternatenames*/city.setAlternateNames(columns[3]);
                /*4  latitude*/city.setLatitude(Float.parseFloat(columns[4]));
                /*5  longitude*/city.setLongitude(Float.parseFloat(columns[5]));
                /*10 admin1 code*/city.setAdmin1Code(columns[10]);
                /*14 population*/city.setPopulation(Long.parseLong(columns[14]));
                /*17 timezone*/city.setTimezone(columns[17]);

                // column 8 holds the country code
                city.setCountry(countries.get(columns[8]));

                citiesList.add(city);
            }
        } catch (Exception ex) {
            realm.cancelTransaction();
            realm.close();
            throw ex;
        }

        // Reached only when both files were read without error, so all countries and cities become
        // visible together.
        realm.commitTransaction();
        realm.close();
    }
}
