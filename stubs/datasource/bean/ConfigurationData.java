// Stand-in for the device-provisioning SDK's configuration result (datasource.bean): a plain stand-in that lets the project's code run.
package datasource.bean;

/** Extra result data of a network configuration run; the stand-in carries none. */
public class ConfigurationData {
    @Override
    public String toString() {
        return "{}";
    }
}
