// Stand-in for the carpool service's driver and car certification: upload addresses for the
// licence and car photos (the photos are kept under /files/), the licence reading (an OCR service is not
// rebuilt: it reads the text lines a photo carries, "姓名:张三", in its JPEG comment, which is what the
// photo shows), the driver's confirmation, the face check's token (the RPSDK stand-in passes a started
// check, which the verification service reports back), the car's confirmation against its photo, the
// audit result and the car-model library. The driver's and the car's certify states move as the steps pass.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Fail;
import standin.backend.CarpoolApis.Rider;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class CarpoolAuthApis {
    /** Printed labels of the licences and the fields the app reads them into. */
    static final Map<String, String> DRIVER_LICENCE = Map.of("姓名", "name", "证号", "licenseId", "住址", "address",
            "准驾车型", "vehicleType", "初次领证日期", "firstIssueDate", "档案编号", "archiveNo");
    static final Map<String, String> VEHICLE_LICENCE = Map.ofEntries(Map.entry("号牌号码", "plateNum"),
            Map.entry("车辆类型", "vehicleType"), Map.entry("所有人", "vehicleOwner"), Map.entry("使用性质", "useCharacter"),
            Map.entry("品牌型号", "vehicleModel"), Map.entry("车辆识别代号", "vin"), Map.entry("发动机号码", "engineNumber"),
            Map.entry("注册日期", "registerDate"), Map.entry("发证日期", "issueDate"), Map.entry("档案编号", "archiveNo"),
            Map.entry("核定载人数", "capacity"));
    static final long FACE_CHECK_VALID = 24 * 3600_000L;

    private final Apis a;

    CarpoolAuthApis(Apis a, CarpoolApis carpool) {
        this.a = a;
        a.on("/v1/auth/startVerify", c -> {
            carpool.registered(c).verifyType = c.s("verifyType");
            return Boolean.TRUE;
        });
        a.on("/v1/auth/getUploadUrl", c -> {
            carpool.registered(c);
            String suffix = c.s("suffix").isEmpty() ? "jpg" : c.s("suffix");
            String[] keys = Map.of("DRIVER_LICENSE", new String[]{"frontUrl", "backUrl"},
                    "VEHICLE_LICENSE", new String[]{"frontUrl", "backUrl", "subUrl"}, "VEHICLE", new String[]{"carUrl"})
                    .get(c.s("type"));
            if (keys == null) throw new Fail(1001, "上传类型不正确");
            Map<String, Object> urls = new LinkedHashMap<>();
            for (String k : keys) urls.put(k, a.server.baseUrl() + "/files/auth-" + UUID.randomUUID() + "." + suffix);
            return urls;
        });
        a.on("/v1/auth/analyzeDriverLicense", c -> {
            carpool.registered(c);
            Map<String, String> read = read(c, "driverLicenseFrontPic", DRIVER_LICENCE);
            read.putAll(read(c, "driverLicenseBackPic", DRIVER_LICENCE));
            String valid = text(photo(c, "driverLicenseFrontPic")).getOrDefault("有效期限", "");
            String[] span = valid.split("至");
            if (span.length == 2) {
                read.put("startDate", span[0].trim());
                read.put("expiryDate", span[1].trim());
            }
            if (!read.containsKey("name") || !read.containsKey("licenseId"))
                throw new Fail(4003, "未能识别驾驶证信息，请重新拍摄");
            return read;
        });
        a.on("/v1/auth/confirmDriverLicense", c -> {
            Rider r = carpool.registered(c);
            CarpoolApis.need(c.s("name"), "姓名");
            if (!c.s("licenseId").matches("\\d{17}[\\dXx]")) throw new Fail(4004, "驾驶证号格式不正确");
            if (!c.s("vehicleType").matches(".*(A1|A2|A3|B1|B2|C1|C2).*")) throw new Fail(4005, "准驾车型不能驾驶小型汽车");
            if (date(c.s("expiryDate")).isBefore(LocalDate.now())) throw new Fail(4006, "驾驶证已过期");
            r.licence.clear();
            for (String k : new String[]{"name", "licenseId", "vehicleType", "firstIssueDate", "startDate", "expiryDate"})
                r.licence.put(k, c.s(k));
            r.driverState = "IN_AUDIT"; // waits for the face check
            return Boolean.TRUE;
        });
        a.on("/v1/auth/getBioDetectToken", c -> {
            Rider r = carpool.registered(c);
            if ("AUTH_CHECK".equals(c.s("type")) && r.licence.isEmpty()) throw new Fail(4007, "请先提交驾驶证信息");
            if ("PUBLISH_CHECK".equals(c.s("type")) && !"AUDIT_PASS".equals(r.driverState))
                throw new Fail(4008, "车主认证尚未通过");
            r.faceCheckedAt = System.currentTimeMillis(); // the verification service reports the check started with it
            return "BIO" + UUID.randomUUID().toString().replace("-", "");
        });
        a.on("/v1/auth/checkBioDetect", c -> {
            Rider r = carpool.registered(c);
            boolean need = "PUBLISH_CHECK".equals(c.s("type"))
                    && System.currentTimeMillis() - r.faceCheckedAt > FACE_CHECK_VALID;
            return m("needBioDetect", need);
        });
        a.on("/v1/auth/getAuthResult", c -> {
            Rider r = carpool.registered(c);
            if ("IN_AUDIT".equals(r.driverState) && r.faceCheckedAt > 0) r.driverState = "AUDIT_PASS";
            if (r.car.isEmpty()) return m("certifyState", r.driverState, "conclusion", conclusion(r.driverState, "驾驶证", r.carReason));
            return m("certifyState", r.carState, "conclusion", conclusion(r.carState, "车主", r.carReason));
        });
        a.on("/v1/auth/analyzeVehicleLicense", c -> {
            carpool.registered(c);
            Map<String, String> read = read(c, "vehicleLicenseFrontPic", VEHICLE_LICENCE);
            read(c, "vehicleLicenseBackPic", VEHICLE_LICENCE);
            read.putAll(read(c, "vehicleLicenseSubPic", VEHICLE_LICENCE));
            if (!read.containsKey("plateNum") || !read.containsKey("vin")) throw new Fail(4009, "未能识别行驶证信息，请重新拍摄");
            Map<String, Object> out = new LinkedHashMap<>(read);
            out.put("capacity", Integer.parseInt(read.getOrDefault("capacity", "0").replaceAll("\\D", "").isEmpty() ? "0"
                    : read.get("capacity").replaceAll("\\D", "")));
            return out;
        });
        a.on("/v1/auth/analyzeCar", c -> {
            carpool.registered(c);
            String plate = text(photo(c, "carPic")).get("号牌号码");
            if (plate == null) throw new Fail(4010, "未识别到车牌，请重新拍摄车辆照片");
            return m("plateNum", plate);
        });
        a.on("/v1/auth/confirmCar", c -> {
            Rider r = carpool.registered(c);
            if (!"AUDIT_PASS".equals(r.driverState)) throw new Fail(4011, "请先完成驾驶证认证");
            CarpoolApis.need(c.s("plateNum"), "车牌号");
            CarpoolApis.need(c.s("carModel"), "车辆型号");
            CarpoolApis.need(c.s("carColor"), "车辆颜色");
            r.car.clear();
            for (String k : new String[]{"plateNum", "vin", "vehicleOwner", "issueDate", "carColor", "carModel"}) r.car.put(k, c.s(k));
            r.car.put("carBrand", c.s("carModel").split(" ")[0]);
            r.carReason = "";
            if (!c.s("plateNum").equals(c.s("carPlateNum"))) r.carReason = "车辆照片的车牌与行驶证不符";
            else if (!c.s("vin").matches("[A-HJ-NPR-Z0-9]{17}")) r.carReason = "车辆识别代号不正确";
            else if (!r.licence.get("name").equals(c.s("vehicleOwner"))) r.carReason = "行驶证所有人与驾驶证姓名不符";
            r.carState = r.carReason.isEmpty() ? "AUDIT_PASS" : "AUDIT_UNPASS";
            return Boolean.TRUE;
        });
        a.on("/v1/auth/getCarModelLibrary", c -> {
            carpool.registered(c);
            return m("brandSeries", m("大众", List.of("帕萨特", "迈腾", "朗逸"), "丰田", List.of("凯美瑞", "卡罗拉"),
                    "本田", List.of("雅阁", "思域")), "colors", List.of("白色", "黑色", "银色", "灰色", "红色", "蓝色"));
        });
    }

    private static String conclusion(String state, String what, String reason) {
        switch (state) {
            case "AUDIT_PASS": return what + "认证通过";
            case "AUDIT_UNPASS": return what + "认证未通过：" + reason;
            case "IN_AUDIT": return what + "认证审核中";
            default: return what + "尚未认证";
        }
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.replace('.', '-').replace('/', '-'));
        } catch (RuntimeException e) {
            throw new Fail(4012, "证件日期无法识别：" + s);
        }
    }

    /** The uploaded photo named by the call's "<name>Url", checked against its "<name>Md5". */
    private byte[] photo(Call c, String name) {
        String url = c.s(name + "Url");
        byte[] f = url.contains("/files/") ? a.files.get(url.substring(url.indexOf("/files/") + 7)) : null;
        if (f == null) throw new Fail(4001, "证件照片未上传");
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(f)) md5.append(String.format("%02X", b));
            if (!md5.toString().equalsIgnoreCase(c.s(name + "Md5"))) throw new Fail(4002, "照片校验失败，请重新上传");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** The fields a licence photo shows, under the names the app reads. */
    private Map<String, String> read(Call c, String name, Map<String, String> labels) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : text(photo(c, name)).entrySet())
            if (labels.containsKey(e.getKey())) out.put(labels.get(e.getKey()), e.getValue());
        return out;
    }

    /** The "label:value" lines of a JPEG's comment segments (what the photo shows, as read). */
    static Map<String, String> text(byte[] jpeg) {
        Map<String, String> out = new LinkedHashMap<>();
        int i = 2;
        while (i + 4 <= jpeg.length && (jpeg[i] & 0xFF) == 0xFF) {
            int marker = jpeg[i + 1] & 0xFF, len = ((jpeg[i + 2] & 0xFF) << 8) | (jpeg[i + 3] & 0xFF);
            if (marker == 0xDA || marker == 0xD9) break; // the image data starts
            if (marker == 0xFE)
                for (String line : new String(jpeg, i + 4, len - 2, StandardCharsets.UTF_8).split("\n")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) out.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            i += 2 + len;
        }
        return out;
    }
}
