// Stand-in for the back end's resource centre, its H5 host's forum and its common settings (not
// rebuilt: the car service's back end): the Discovery tab's service tiles (zebra.resource.center.pull,
// module App_UI_Discovery_5), its ads (zebra.carcloud.cms.advertisement.get, positions M00P18 and
// M00P70), the forum's recommended topics (api.php?mod=topic, answered as is) and the setting keys
// the web screens ask for (zebra.setting.common).
package standin.backend;

import static standin.backend.BackendServer.GSON;
import static standin.backend.BackendServer.list;
import static standin.backend.BackendServer.m;

import standin.backend.BackendServer.Call;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

final class DiscoveryApis {
    /** The tiles of a car's services, shown when the request names the caller's car (subModule oem). */
    static final String[][] CAR_SERVICES = {{"道路救援", "zxq://road_help"}, {"保养预约", "zxq://maintain"},
            {"旅途", "zxq://journey"}, {"充电", "zxq://charge"}, {"车险", "zxq://insurance"}, {"顺风车", "zxq://carpool"}};
    /** Tiles every user gets; the last ones are pages on the H5 host. */
    static final String[][] SERVICES = {{"意见反馈", "zxq://feedback"}, {"商城", "zxq://mall"}, {"车友会", "zxq://bbs"},
            {"驾驶行为", "/mb/drivingbehavior/"}, {"自驾游", "/mb/selfdriving"}, {"加油服务", "/mb/oil"},
            {"违章查询", "/mb/violation"}, {"洗车", "/mb/wash"}, {"停车缴费", "/mb/parking"}, {"代驾", "/mb/driver"},
            {"全部", "zxq://all"}};

    /** An ad placed at a position: its picture is a file the stand-in serves, its link a page on the H5 host. */
    static final class Ad {
        final int id;
        final String title;

        Ad(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    private final Apis api;
    /** The ads of each position, in the order they were placed: the Discovery banner and the picture under the tiles. */
    final Map<String, List<Ad>> ads = new LinkedHashMap<>();

    DiscoveryApis(Apis api) {
        this.api = api;
        Function<Call, Object> other = api.handlers.get("zebra.resource.center.pull");
        api.on("zebra.resource.center.pull", c -> "App_UI_Discovery_5".equals(c.s("moduleName")) ? services(c) : other.apply(c));
        Function<Call, Object> otherAds = api.handlers.get("zebra.carcloud.cms.advertisement.get");
        api.on("zebra.carcloud.cms.advertisement.get", c -> ads.containsKey(c.s("positionNumber")) ? ads(c) : otherAds.apply(c));
        place("M00P18", "春季保养节", 0x3A7BD5, 720, 320);
        place("M00P18", "新车主礼包", 0xE5453B, 720, 320);
        place("M00P70", "车主福利", 0x13A89E, 680, 160);
        api.on("api.php", this::topics);
        api.on("zebra.setting.common", this::setting);
    }

    /** [{"jsonData": "{\"discovery_service_response\": \"[tiles]\"}"}], as the resource centre nests it. */
    private Object services(Call c) {
        api.me(c);
        List<Object> tiles = new ArrayList<>();
        boolean car = "oem".equals(c.s("subModule")) && api.me(c).vins.contains(c.s("vin"));
        String oem = car ? api.cars.get(c.s("vin")).oemCode : Apis.OEM;
        if (car) for (String[] s : CAR_SERVICES) tiles.add(tile(s, oem));
        for (String[] s : SERVICES) tiles.add(tile(s, oem));
        return list(m("moduleName", c.s("moduleName"), "version", c.s("version"),
                "jsonData", GSON.toJson(m("discovery_service_response", GSON.toJson(tiles)))));
    }

    private Object tile(String[] s, String oem) {
        String page = s[1].startsWith("/") ? api.server.baseUrl() + s[1] : s[1];
        Map<String, Object> tile = m("contentTitle", s[0], "landingPage", page, "imgLink", "", "itemType", s[1].replaceAll("\\W+", "_"));
        if ("zxq://bbs".equals(s[1])) tile.put("contentDetail", api.server.baseUrl() + "/mb/bbs/forum.php?oemcode=" + oem);
        return tile;
    }

    /** Places an ad at a position, its picture a plain PNG of one colour kept among the served files. */
    private void place(String position, String title, int rgb, int width, int height) {
        int id = ads.values().stream().mapToInt(List::size).sum() + 1;
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) picture.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        api.files.put("ad-" + id + ".png", png.toByteArray());
        ads.computeIfAbsent(position, k -> new ArrayList<>()).add(new Ad(id, title));
    }

    /** The first limit ads of the asked position, with the fields the app's banner reads. */
    private Object ads(Call c) {
        api.me(c);
        List<Ad> placed = ads.get(c.s("positionNumber"));
        int limit = c.s("limit").isEmpty() ? placed.size() : Integer.parseInt(c.s("limit"));
        List<Object> l = new ArrayList<>();
        for (Ad ad : placed.subList(0, Math.min(limit, placed.size())))
            l.add(m("contentId", ad.id, "contentTitle", ad.title, "status", 1,
                    "imgLink", api.server.baseUrl() + "/files/ad-" + ad.id + ".png",
                    "landingPage", api.server.baseUrl() + "/mb/ad?id=" + ad.id));
        return l;
    }

    /** The forum's recommended topics of the user's car maker ({"return": [...]}, not wrapped). */
    private Object topics(Call c) {
        if ("schedule".equals(c.s("mod"))) return api.journey.events(c);
        if (!"topic".equals(c.s("mod"))) throw new BackendServer.Fail(404, "接口不存在: api.php?mod=" + c.s("mod"));
        String oem = c.s("oemcode");
        String[][] topics = {{"新车主报到", "说说你的第一次长途自驾"}, {"用车心得", "冬季续航与保养的经验"},
                {"活动召集", "本周末车友自驾游报名中"}};
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < topics.length; i++)
            l.add(m("tid", String.valueOf(i + 1), "recommend_title", topics[i][0], "recommend_intro", topics[i][1],
                    "recommend_url", api.server.baseUrl() + "/mb/bbs/forum.php?mod=viewthread&oemcode=" + oem + "&tid=" + (i + 1),
                    "recommend_icon", ""));
        return new BackendServer.Raw(m("code", 0, "return", l));
    }

    /**
     * One setting by key: qa the help centre's address, vp the car security page's (with the
     * placeholders the app fills), upload_dt_required whether the car uploads alarm pictures.
     */
    private Object setting(Call c) {
        Apis.User u = api.me(c);
        String key = c.s("key"), value;
        switch (key) {
            case "qa": value = api.server.baseUrl() + "/mb/help?oemCode=" + c.s("oemCode"); break;
            case "vp": value = api.server.baseUrl() + "/mb/security?vin={vin}&user_id={user_id}&token={token}"; break;
            case "upload_dt_required": value = String.valueOf(uploadsPictures(u, "")); break;
            default: return list();
        }
        return list(m("settingKey", key, "settingValue", value, "oemCode", c.s("oemCode"), "modelName", ""));
    }

    /** The user's car (the given one, or the first) has sent pictures with a security alarm. */
    boolean uploadsPictures(Apis.User u, String vin) {
        if (vin.isEmpty() && !u.vins.isEmpty()) vin = u.vins.get(0);
        Car car = api.cars.get(vin);
        return car != null && !car.alarmPhotos.isEmpty();
    }
}
