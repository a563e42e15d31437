/*
 * Holds one card's fields as plain strings, set either all at once through the constructor or one
 * by one through the setters. Nothing is checked, trimmed or copied on the way in or out.
 */
package scanner.aadhar.abcd.aadharscanner;

/**
 * One scanned Aadhaar card, with the fields of its QR code that DatabaseHandler stores.
 */
public class Aadhar {
    /**
     * A field missing from a scanned code arrives here as "" and not null, because
     * SimpleScannerActivity.attribute replaces absent attributes. The postcode and year of birth
     * stay text as well, for example "560038" and "1990".
     */
    private String uid, name, gender, yob, house, street, loc, vtc, dist, state, pc;

    /**
     * Leaves every field null, so each getter returns null until its setter has been called.
     */
    public Aadhar() {
    }

    /**
     * All eleven parameters are Strings, so a swapped argument still compiles and silently lands
     * in the wrong field. SimpleScannerActivity and CardsTest.fields both rely on exactly this
     * order.
     */
    public Aadhar(String uid, String name, String gender, String yob, String house, String street,
                  String loc, String vtc, String dist, String state, String pc) {
        this.uid = uid;
        this.name = name;
        this.gender = gender;
        this.yob = yob;
        this.house = house;
        this.street = street;
        this.loc = loc;
        this.vtc = vtc;
        this.dist = dist;
        this.state = state;
        this.pc = pc;
    }

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getYOB() {
        return yob;
    }

    public void setYOB(String yob) {
        this.yob = yob;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getVtc() {
        return vtc;
    }

    public void setVtc(String vtc) {
        this.vtc = vtc;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }
}
