/*
 * Holds the HTTPS endpoint addresses as public static String constants, shared by reference. Each
 * one joins the same scheme, host and directory with a script name, so all endpoints change
 * together only if every line is edited. Two of them end in an open query parameter that callers
 * must complete.
 */
package com.example.servicesarma.Link;

public class Link {

    /**
     * Every operand is a literal, so the concatenation is a compile-time constant that the
     * compiler inlines into each caller; after changing a value here, every using class must be
     * recompiled.
     */
    public static final String login = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/login.php";
    public static final String verfication = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/verfication.php";
    public static final String comment = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/comment.php";
    public static final String number = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/number.php";
    public static final String cat = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/getCat.php";
    /**
     * Ends in an empty id parameter, so callers append the value directly, e.g. adding "5" ends
     * the address in "?id=5"; nothing here encodes it.
     */
    public static final String airCon = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/getAirCon.php?id=";
    public static final String coolerService = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/coolerService.php";
    public static final String editProfile = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/editProfile.php";
    /**
     * Same open-parameter pattern: the caller appends the mobile value.
     */
    public static final String getRequestService = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/getRequestService.php?mobile=";
    public static final String deleteRequestService = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/deleteService.php";
    public static final String slider = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/slider.php";
    public static final String banner = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/getBanner.php";
    public static final String getComment = "https://"+"www.service-host.example"+"/"+"cooler_web"+"/getComment.php";

}
