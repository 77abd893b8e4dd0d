package com.sydato;

/**
 * Holds the two ad unit ID strings returned by its getters.
 */
public class keyinfo{
	private String kidBanner = new String("YOUR_BANNER_AD_UNIT_ID");
	private String kidCp = new String("YOUR_CP_AD_UNIT_ID");
	public String getkidBanner() {return kidBanner;}
	public String getkidCp() {return kidCp;}
}
