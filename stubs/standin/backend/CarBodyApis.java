// Stand-in for the car service's back end, picture side: the car body pack of the caller's car
// (getImgResourceByVinWithOstype), a zip of the home tab's car layers (whole car, doors, trunk, lock,
// lights, engine off) per car maker, served under /files/ for the app to download and unpack.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.Apis.User;
import standin.backend.BackendServer.Fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class CarBodyApis {
    /** The layer pictures (plain placeholders, one solid shape each) in stubs/standin/backend/carbody/. */
    static final String[] LAYERS = {"homepage_car", "homepage_car_driver_door", "homepage_car_driver_rear_door",
            "homepage_car_side_door", "homepage_car_side_door2", "homepage_car_trunk", "homepage_car_trunk_lock",
            "homepage_car_lock", "homepage_car_unlocking", "homepage_car_light", "homepage_car_flameout"};

    CarBodyApis(Apis a) {
        a.on("getImgResourceByVinWithOstype", c -> {
            User u = a.me(c);
            String vin = c.s("vin");
            if (vin.isEmpty() && !u.vins.isEmpty()) vin = u.vins.get(0);
            if (!u.vins.contains(vin)) throw new Fail(20001, "无权操作该车辆");
            String name = "car_body_" + a.car(vin).oemCode + ".zip";
            a.files.computeIfAbsent(name, k -> pack(k.substring(0, k.length() - 4)));
            return m("url", a.server.baseUrl() + "/files/" + name, "version", "1", "data", "");
        });
    }

    /** The zip the app unpacks into its car_body folder: one folder named as the pack, the layers in it. */
    private static byte[] pack(String folder) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String layer : LAYERS) {
                try (InputStream in = CarBodyApis.class.getResourceAsStream("carbody/" + layer + ".png")) {
                    if (in == null) throw new IOException("missing carbody/" + layer + ".png");
                    zip.putNextEntry(new ZipEntry(folder + "/" + layer + ".png"));
                    in.transferTo(zip);
                    zip.closeEntry();
                }
            }
        } catch (IOException e) {
            throw new Fail(500, "车身图包不可用: " + e.getMessage());
        }
        return out.toByteArray();
    }
}
