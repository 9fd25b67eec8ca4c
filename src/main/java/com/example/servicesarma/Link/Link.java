package com.example.servicesarma.Link;

public class Link {

    public static final String login = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/login.php";
    public static final String verfication = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/verfication.php";
    public static final String comment = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/comment.php";
    public static final String number = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/number.php";
    public static final String cat = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/getCat.php";
    public static final String airCon = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/getAirCon.php?id=";
    public static final String coolerService = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/coolerService.php";
    public static final String editProfile = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/editProfile.php";
    public static final String getRequestService = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/getRequestService.php?mobile=";
    public static final String deleteRequestService = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/deleteService.php";
    public static final String slider = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/slider.php";
    public static final String banner = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/getBanner.php";
    public static final String getComment = "http://"+"www.service-host.example"+"/"+"cooler_web"+"/getComment.php";

}
