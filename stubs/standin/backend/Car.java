// Stand-in for the car service's back end (not rebuilt: it commands cars): one car kept by VIN,
// its status (lock, doors, windows, trunk, engine, air, temperature, fuel, charge, position) and the
// remote commands applied to it. Time moves the cabin temperature, fuel and charge along.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Car {
    public final String vin;
    public String oemCode, brand, model, plate = "", plateColor = "blue", engineNo;
    public long ownerId;
    /** The owner's real-name record (name, ID number), as checked when a forgotten PIN is reset. */
    public String ownerName = "", ownerIdNo = "";
    /** An owner with a card other than the resident ID card: its type (1 passport, 2 Hong Kong/Macao, 3 Taiwan, 4 other)
     *  and the addresses (under /files/) of its front, back and holding photos, as the identity step sent them. */
    public String ownerCardType = "";
    public final List<String> ownerCardPictures = new ArrayList<>();
    /** The file addresses (under /files/) the bind application came with (the driving licence's photo). */
    public String bindFileIds = "";
    /** the bind status the car list reports: 1 bound in the app, 3 bound with the owner's PIN and real name (activated) */
    public int bindStatus = 3;
    public boolean lock = true, boot, bonnet, sunroof, engine, power, climate, leftSeatHeat,
            rightSeatHeat, airClean, ventilator, charging;
    /** fitted with remote start and with the blower (ventilation): a car without one refuses its commands */
    public boolean hasEngine = true, hasVentilator = true;
    /** due for maintenance: the status says so (vehicleState.feed) and the car page shows its reminder */
    public boolean feed;
    /** driver, passenger, rear left, rear right */
    public final boolean[] doors = new boolean[4], windows = new boolean[4];
    /** 0 off, 1 cooling, 2 heating; temperatures in degrees Celsius */
    public int acMode, seatHeatLevel = 2;
    public double targetTemp = 22, interiorTemp = 26, exteriorTemp = 26;
    public double fuelPrc = 62, batteryPrc = 80, odometer = 12345;
    public double lat = 31.2304, lon = 121.4737;
    public int heading = 90, hornFlashes;
    public String reserveStart = "", reserveEnd = "";
    public long updateTime = System.currentTimeMillis();
    private long lastTick = updateTime;
    final List<Command> commands = new ArrayList<>();
    /** Bluetooth keys the back end issued for this car: key -> valid until (ms); its Bluetooth module checks them. */
    public final Map<String, Long> bleKeys = new LinkedHashMap<>();
    /** Picture addresses the car took at its last security alarm, and when it took them. */
    public final List<String> alarmPhotos = new ArrayList<>();
    public long alarmTime;
    /** What the phone reported of the upgrade package it relays to this car: batch, stage, result, reason. */
    public final List<Map<String, Object>> upgradeFeedback = new ArrayList<>();

    /** The MAC of the car's Bluetooth module, fixed by the VIN. */
    public String bleMac() {
        int h = vin.hashCode();
        return String.format("C0:%02X:%02X:%02X:%02X:%02X", vin.length() & 0xff, h >>> 24, (h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff);
    }

    Car(String vin, String oemCode) {
        this.vin = vin;
        this.oemCode = oemCode;
        brand = oemCode;
        model = oemCode + "-" + vin.substring(Math.max(0, vin.length() - 4));
        engineNo = "E" + vin.substring(Math.max(0, vin.length() - 8));
    }

    /** One remote command: "01" while executing, then "02" done or "03" failed with a failure type. */
    public static final class Command {
        public final long id, issuedAt;
        public final String name;
        final Map<String, Object> params;
        public String status = "01";
        public int failureType;
        public String failureMsg = "";

        Command(long id, String name, Map<String, Object> params, long issuedAt) {
            this.id = id;
            this.name = name;
            this.params = params;
            this.issuedAt = issuedAt;
        }
    }

    /** Advances the car's clock to now: cabin temperature, fuel, charge, then due commands. */
    void tick(long now, long commandDelayMs) {
        double minutes = (now - lastTick) / 60000.0;
        lastTick = now;
        double goal = climate ? targetTemp : exteriorTemp;
        double step = Math.min(Math.abs(goal - interiorTemp), minutes * (climate ? 2 : 0.5));
        interiorTemp += Math.signum(goal - interiorTemp) * step;
        if (engine) fuelPrc = Math.max(0, fuelPrc - minutes * 0.05);
        if (charging) {
            batteryPrc = Math.min(100, batteryPrc + minutes * 0.5);
            if (batteryPrc >= 100) charging = false;
        }
        for (Command c : commands) {
            if ("01".equals(c.status) && now - c.issuedAt >= commandDelayMs) {
                int failure = apply(c.name, c.params);
                c.status = failure == 0 ? "02" : "03";
                c.failureType = failure;
                c.failureMsg = failure == 0 ? "" : failureText(failure);
                updateTime = now;
            }
        }
    }

    static String failureText(int type) {
        switch (type) {
            case 6: return "不支持的指令";
            case 21: return "车门未关闭，指令执行失败";
            case 25: return "车门未上锁，指令执行失败";
            case 38: return "燃油不足，指令执行失败";
            case 41: return "车辆正在充电，指令执行失败";
            default: return "指令执行失败，请稍后重试";
        }
    }

    static boolean knows(String name) {
        return COMMANDS.contains("," + name + ",");
    }

    /** The features this car's package has (function switch codes the app reads). */
    static final String FEATURES = "1-1-1-1-0,1-1-1-2-0,1-3-1-2-0,2-1-8-1-0,2-12-1-0-0,2-5-1-0-0,2-5-2-0-0,2-5-3-0-0,"
            + "2-9-3-1-0,3-4-1-0-0,3-5-3,3-5-3-1-0,3-5-3-2-0,3-6-1-2-0,3-6-1-3-0,3-6-1-4-0,6-2-3-0-0,6-2-5-0-0,6-2-9-0-0,"
            + "6-3-0-0-0,9-2-0-0-0,9-3-0-0-0,9-4-0-0-0";
    static final String COMMANDS = ",requestLock,requestUnlockVehicle,requestUnlockBoot,"
            + "requestTurnOnEngine,requestTurnOffEngine,requestTurnOnAc,requestTurnOffAc,"
            + "requestTurnOnAcHeating,requestTurnOffAcHeating,requestTurnOnAcRefrigeration,"
            + "requestTurnOffAcRefrigeration,requestTurnOnAirClean,requestTurnOffAirClean,requestHeatedSeat,"
            + "requestStopHeatedSeat,requestBlow,requestStopBlow,requestOpenWindow,requestCloseWindow,"
            + "requestFindVehicle,requestStartCharging,requestStopCharging,requestVehicleStatus,";

    /** Applies a command to the status; returns 0 or the failure type the app's messages know. */
    int apply(String name, Map<String, Object> p) {
        boolean anyDoor = doors[0] || doors[1] || doors[2] || doors[3];
        switch (name) {
            case "requestLock":
                if (anyDoor || boot || bonnet) return 21;
                lock = true;
                return 0;
            case "requestUnlockVehicle": lock = false; return 0;
            case "requestUnlockBoot": boot = true; return 0;
            case "requestTurnOnEngine":
                if (!hasEngine) return 6;
                if (!lock) return 25;
                if (charging) return 41;
                if (fuelPrc < 5) return 38;
                engine = power = true;
                return 0;
            case "requestTurnOffEngine":
                engine = power = climate = leftSeatHeat = rightSeatHeat = ventilator = false;
                acMode = 0;
                return 0;
            case "requestTurnOnAc": return startAc(p, acMode == 0 ? (interiorTemp > 22 ? 1 : 2) : acMode, targetTemp);
            case "requestTurnOnAcRefrigeration": return startAc(p, 1, 18);
            case "requestTurnOnAcHeating": return startAc(p, 2, 28);
            case "requestTurnOffAc": case "requestTurnOffAcHeating": case "requestTurnOffAcRefrigeration":
                climate = false;
                acMode = 0;
                return 0;
            case "requestTurnOnAirClean": airClean = true; return 0;
            case "requestTurnOffAirClean": airClean = false; return 0;
            case "requestHeatedSeat": case "requestStopHeatedSeat": {
                boolean on = name.equals("requestHeatedSeat");
                String seat = str(p, "seat", "seat_type", "position", "seatType");
                if (on) seatHeatLevel = (int) num(p, seatHeatLevel, "level", "heat_level", "heatLevel");
                if (!"2".equals(seat) && !"right".equalsIgnoreCase(seat)) leftSeatHeat = on;
                if (!"1".equals(seat) && !"left".equalsIgnoreCase(seat)) rightSeatHeat = on;
                return 0;
            }
            case "requestBlow": case "requestStopBlow":
                if (!hasVentilator) return 6;
                ventilator = name.equals("requestBlow");
                return 0;
            case "requestOpenWindow": case "requestCloseWindow": {
                boolean open = name.equals("requestOpenWindow");
                if (!open && anyDoor) return 21;
                java.util.Arrays.fill(windows, open);
                sunroof = open && sunroof;
                return 0;
            }
            case "requestFindVehicle": hornFlashes++; return 0;
            case "requestStartCharging":
                if (engine) return 41;
                charging = batteryPrc < 100;
                return 0;
            case "requestStopCharging": charging = false; return 0;
            case "requestVehicleStatus": return 0;
            default: return 6;
        }
    }

    /**
     * A function's state as the app's query by function ("engine_control", "blower") reads it:
     * "1" on, "2" off, "" when the car has no such function; null for any other name.
     */
    String functionState(String key) {
        if ("engine_control".equals(key)) return hasEngine ? (engine ? "1" : "2") : "";
        if ("blower".equals(key)) return hasVentilator ? (ventilator ? "1" : "2") : "";
        return null;
    }

    private int startAc(Map<String, Object> p, int mode, double defaultTemp) {
        if (!lock) return 25;
        if (fuelPrc < 5) return 38;
        acMode = mode;
        targetTemp = num(p, defaultTemp, "temperature", "temp", "target_temp", "targetTemp", "setTemp");
        climate = engine = power = true;
        return 0;
    }

    static String str(Map<String, Object> p, String... keys) {
        for (String k : keys) if (p.get(k) != null && !String.valueOf(p.get(k)).isEmpty()) return String.valueOf(p.get(k));
        return "";
    }

    static double num(Map<String, Object> p, double dflt, String... keys) {
        try {
            String s = str(p, keys);
            return s.isEmpty() ? dflt : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    int fuelRange() {
        return (int) Math.round(fuelPrc * 5.5);
    }

    int batteryRange() {
        return (int) Math.round(batteryPrc * 4);
    }

    /** The status as the app's current beans read it (CarStatus: vehicleState, vehicleValue, ...). */
    public Map<String, Object> status() {
        return BackendServer.m("vehicleState", BackendServer.m("lock", lock, "driverDoor", doors[0],
                        "passengerDoor", doors[1], "rearLeftDoor", doors[2], "rearRightDoor", doors[3],
                        "driverWindow", windows[0], "passengerWindow", windows[1], "rearLeftWindow", windows[2],
                        "rearRightWindow", windows[3], "sunroof", sunroof, "boot", boot, "bonnet", bonnet,
                        "engine", engine, "power", power, "climate", climate, "leftSeatHeat", leftSeatHeat,
                        "rightSeatHeat", rightSeatHeat, "airClean", airClean, "ventilator", ventilator,
                        "feed", feed, "clstrRange", false),
                "vehicleValue", BackendServer.m("speed", 0, "fuelLevelPrc", (int) fuelPrc, "fuelLevelDisp", (int) fuelPrc,
                        "fuelRange", fuelRange(), "batteryPackPrc", (int) batteryPrc, "batteryPackRange", batteryRange(),
                        "odometer", (int) odometer, "chargeStatus", charging ? 1 : 0, "acMode", acMode,
                        "targetTemperature", targetTemp, "interiorTemperature", (int) Math.round(interiorTemp),
                        "exteriorTemperature", (int) Math.round(exteriorTemp), "seatHeatLevel", seatHeatLevel),
                "vehiclePosition", position(false), "vehicleAlerts", new ArrayList<>(), "updateTime", updateTime);
    }

    /** The status as the older OEM beans read it (VehicleStatusBean: vehicle_state, vehicle_value, ...). */
    public Map<String, Object> statusOem() {
        boolean anyDoor = doors[0] || doors[1] || doors[2] || doors[3];
        boolean anyWindow = windows[0] || windows[1] || windows[2] || windows[3];
        return BackendServer.m("update_time", updateTime, "vehicle_position", position(true),
                "vehicle_state", BackendServer.m("lock", lock, "door", anyDoor, "driver_door", doors[0],
                        "passenger_door", doors[1], "rear_left_door", doors[2], "rear_right_door", doors[3],
                        "window", anyWindow, "driver_window", windows[0], "passenger_window", windows[1],
                        "rear_left_window", windows[2], "rear_right_window", windows[3], "sunroof", sunroof,
                        "boot", boot, "bonnet", bonnet, "engine", engine, "power", power, "climate", climate,
                        "left_seat_heat", leftSeatHeat, "right_seat_heat", rightSeatHeat,
                        "seat_heat", leftSeatHeat || rightSeatHeat, "can_bus", true, "vehicle_battery_connected", true),
                "vehicle_value", BackendServer.m("engine_status", engine ? 1 : 0, "fuel_level_prc", (int) fuelPrc,
                        "fuel_level_disp", (int) fuelPrc, "fuel_range", fuelRange(), "speed", 0, "odometer", (int) odometer,
                        "interior_temperature", (int) Math.round(interiorTemp),
                        "exterior_temperature", (int) Math.round(exteriorTemp), "heading", heading,
                        "power_mode", power ? 2 : 0, "vehicle_battery", 12),
                "vehicle_alerts", new ArrayList<>());
    }

    Map<String, Object> position(boolean oem) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vin", vin);
        m.put("latitude", lat);
        m.put("longitude", lon);
        m.put("altitude", 10);
        m.put("heading", heading);
        m.put(oem ? "gps_time" : "gpsTime", updateTime);
        if (oem) m.put("gps_status", 1);
        return m;
    }
}
