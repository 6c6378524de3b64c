/*
 * Carries the subsystem, parameter key and new value that the update DAO binds into its WHERE and
 * SET clauses.
 */
package jp.co.solnelin.swc.commons.resorces;

class UpdateSystemResorceDaoInputPutBean {

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getSubsystemName() {
        return subsystemName;
    }

    public void setSubsystemName(String subsystemName) {
        this.subsystemName = subsystemName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The defaults are empty strings, so unset fields bind as "" rather than null.
     */
    protected  String subsystemName = "";
    protected  String keyName = "";
    protected  String value = "";
    

}
