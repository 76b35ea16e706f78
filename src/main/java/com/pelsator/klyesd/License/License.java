/*
 * An immutable record of one license entry: its name, a type code and the license text, all set
 * once in the constructor.
 */
package com.pelsator.klyesd.License;

public class License {
    private String name;
    private int type;
    private String license;

    /**
     * ParseLicenseXml sets these codes from the type attribute: "file" gives 0 and "library" gives
     * 1.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_LIBRARY = 1;

    public License(String name,int type,String license){
        this.name = name;
        this.type = type;
        this.license = license;
    }

    public String getName(){
        return name;
    }

    public int getType(){
        return type;
    }

    public String getLicense(){
        return license;
    }
}
