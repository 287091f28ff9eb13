/*
 * Builds and parses the JSON text messages. Each builder puts its payload object in a JSON array,
 * turns that array into a string stored under "message" beside a "type" tag, and wraps the
 * envelope in an outer array, so the payload travels as a nested string. GetMessageType and
 * GetMessageBlock reverse this by parsing the outer array. serverip and makeserverip split dotted
 * address strings.
 */
package co.uk.alrara.comms;

import co.uk.alrara.tools.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFormat {

    /**
     * Shape: [{"type":"NEWPLAYER","message":"[{\"name\":…,\"ip\":…,\"buyin\":…}]"}]. If a put
     * fails, the array built so far is returned, possibly "[]".
     */
    public String newplayer(String name, String ip, int buyin) {
        JSONObject jnewplayer = new JSONObject();
        JSONObject jendmessage = new JSONObject();
        JSONArray jsonnewplayer = new JSONArray();
        JSONArray jsonendmessage = new JSONArray();
        try {
            jnewplayer.put("name", name);
            jnewplayer.put("ip", ip);
            jnewplayer.put("buyin", buyin);
            jsonnewplayer.put(jnewplayer);

            jendmessage.put("type", "NEWPLAYER");
            jendmessage.put("message", jsonnewplayer.toString());
            jsonendmessage.put(jendmessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonendmessage.toString();
    }

    /**
     * The outer brackets are added by concatenation, which gives the same shape as the other
     * builders.
     */
    public String requestupdate() {
        JSONObject jrequestmessage = new JSONObject();
        JSONObject jendmessage = new JSONObject();
        JSONArray jsonrequestmessage = new JSONArray();
        try {
            jrequestmessage.put("REQUEST", "GAMESTATE");
            jsonrequestmessage.put(jrequestmessage);

            jendmessage.put("type", "REQUEST");
            jendmessage.put("message", jsonrequestmessage.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "[" + jendmessage.toString() + "]";
    }

    public String areyouserver() {
        JSONObject jrequestmessage = new JSONObject();
        JSONObject jendmessage = new JSONObject();
        JSONArray jsonrequestmessage = new JSONArray();
        try {
            jrequestmessage.put("SERVER", "SERVER");
            jsonrequestmessage.put(jrequestmessage);

            jendmessage.put("type", "SERVER");
            jendmessage.put("message", jsonrequestmessage.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "[" + jendmessage.toString() + "]";

    }

    /**
     * The "" + prefix turns a null argument into the text "null", so all five keys are always
     * written.
     */
    public String playeraction(String name, String ip, int action, int actionvalue, String actionstring) {

        JSONObject jplayeraction = new JSONObject();
        JSONObject jendmessage = new JSONObject();
        JSONArray jsonplayeraction = new JSONArray();
        JSONArray jsonendmessage = new JSONArray();
        try {
            jplayeraction.put("name", "" + name);
            jplayeraction.put("ip", "" + ip);
            jplayeraction.put("action", action);
            jplayeraction.put("actionvalue", actionvalue);
            jplayeraction.put("actionstring", "" + actionstring);
            jsonplayeraction.put(jplayeraction);

            jendmessage.put("type", "ACTION");
            jendmessage.put("message", jsonplayeraction.toString());
            jsonendmessage.put(jendmessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonendmessage.toString();


    }

    /**
     * Returns "unknown Message" if parsing fails. With several envelopes the last type wins, and
     * an element without "type" stops the loop and keeps the value found so far.
     */
    public String GetMessageType(String message) {
        JSONObject json_data = null;
        JSONArray jsonmessage = new JSONArray();
        try {
            jsonmessage = new JSONArray(message);
        } catch (JSONException e1) {
            Logger.d("error getmessagetype undo json " + message);
        }
        String messagetype = "unknown Message";
        try {
            for (int i = 0; i < jsonmessage.length(); i++) {
                json_data = jsonmessage.getJSONObject(i);
                messagetype = json_data.getString("type");
            }
        } catch (Exception e) {

        }
        return messagetype;
    }

    /**
     * The loop replaces jsonmessage with the parsed "message" array. For the one-envelope messages
     * the builders produce, it returns the payload array. It returns the outer array if "message"
     * is missing, and an empty array if parsing fails.
     */
    public JSONArray GetMessageBlock(String message) {
        JSONObject json_data = null;
        JSONArray jsonmessage = new JSONArray();
        try {
            jsonmessage = new JSONArray(message);
        } catch (JSONException e1) {
            Logger.d("error getmessagetype undo json " + message);
        }

        try {
            for (int i = 0; i < jsonmessage.length(); i++) {
                json_data = jsonmessage.getJSONObject(i);
                jsonmessage = new JSONArray(json_data.getString("message"));
            }
        } catch (Exception e) {

        }
        return jsonmessage;
    }

    public int serverip(String message) {
        String replace = message.replace(".", ":");
        String[] ipparts = replace.split(":");
        int serverip = -1;
        try {
           // Fewer than four parts, or a non-numeric fourth part, leaves -1.
           serverip = Integer.parseInt(ipparts[3]);
        }catch (Exception e){};
        return serverip;
    }

    public String makeserverip(String message) {
        String replace;
        String serverip ="";
        String[] ipparts;
        replace = message.replace(".", ":");
        ipparts = replace.split(":");
        if (message.compareTo("0.0.0.0")==0) {
            serverip ="192.168.43.";
        }else{
        try {
            serverip = ipparts[0]+"."  + ipparts[1]+"."  + ipparts[2]+".";
        }catch (Exception e){};
        }
        return serverip;
    }

}
