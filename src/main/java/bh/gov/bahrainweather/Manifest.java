/*
 * Exposes one permission name as a string constant in a nested permission class.
 */
package bh.gov.bahrainweather;

public final class Manifest
{
	public static final class permission
	{
		public static final String MAPS_RECEIVE = "com.example.permission.MAPS_RECEIVE";
	}
}
