/*
 * Holds what the server list knows about one multiplayer server and refreshes its player count and
 * availability in the background. An entry is built either as a local server from an address and
 * ports or as a remote server from a split text record. refresh starts at most one checking
 * thread; that thread queries the server, passes the result to update, and reports back to
 * NearbyConnectionsAux, while update notifies the cloud join screen. Static helpers map country
 * code strings to small integers, and those integers to a column and row in a four-by-four grid.
 */
package com.cysalia.marcelo.lostminer.multiplayer;

import com.esotericsoftware.kryonet.Client;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinCloud;

import java.net.InetAddress;

public class ServerInfo {

    public InetAddress ip;
    public int conectados;
    public int maxPlayers;
    public boolean disponivel;
    /**
     * Server kind from the record. update keeps the server unavailable for 0 and 3, and for 2
     * unless GameConfigs.ehtop is set; 4 marks a test server.
     */
    public int tipo;
    public boolean requesting = false;
    public int TCPPORT = 0;
    public int UDPPORT = 0;

    public String servername = "";
    /**
     * Country index from getCode: 1 to 15 for listed codes, -1 for IN and for local entries, 0 for
     * null or unlisted codes.
     */
    public int countrie_code = 0;
    /**
     * False while a check runs and true once its result has been applied.
     */
    public boolean checou = false;
    public boolean remote = false;
    public boolean testeServer = false;

    /**
     * Country strings matched in getCode; NA has no case there, so it maps to 0.
     */
    public static final String BR = "BR";
    public static final String US = "US";
    public static final String AUS = "AUS";
    public static final String IN = "IN";
    public static final String ZA = "ZA";
    public static final String CA = "CA";
    public static final String DE = "DE";
    public static final String UE = "UE";
    public static final String IT = "IT";
    public static final String JP = "JP";
    public static final String NA = "NA";
    public static final String CN = "CN";
    public static final String ES = "ES";
    public static final String UK = "UK";
    public static final String SG = "SG";
    public static final String RU = "RU";
    public static final String GL = "GL";

    /**
     * Local entry. Its tipo of 0 makes update keep disponivel false whatever a check returns, and
     * country -1 makes exibeBandeira return false.
     */
    public ServerInfo(InetAddress endereco, int tcp, int udp){
        this.ip = endereco;
        this.TCPPORT = tcp;
        this.UDPPORT = udp;
        this.servername = "LOCAL HOST";
        this.maxPlayers = 0;
        this.tipo = 0;
        this.disponivel = false;
        this.remote = false;
        this.countrie_code = -1;
        this.testeServer = false;
    }

    /**
     * Remote entry from a split record: fields 1 and 2 are the ports, 3 the name, 4 the country
     * code, 5 max players and 6 tipo; field 0 is not read. A non-numeric number field throws
     * NumberFormatException, and fewer than seven fields throws ArrayIndexOutOfBoundsException.
     */
    public ServerInfo(InetAddress endereco, String[] dados){
        this.ip = endereco;
        this.TCPPORT = Integer.valueOf(dados[1]);
        this.UDPPORT = Integer.valueOf(dados[2]);
        this.servername = dados[3];
        this.maxPlayers = Integer.valueOf(dados[5]);
        this.tipo = Integer.valueOf(dados[6]);
        this.disponivel = false;
        this.remote = true;
        this.countrie_code = getCode(dados[4]);
        if (this.tipo == 4){
            this.testeServer = true;
        }else{
            this.testeServer = false;
        }
    }

    /**
     * The string switch is case-sensitive: null and unlisted codes give 0, and IN gives -1.
     */
    private static int getCode(String code) {
        int retorno = 0;
        if (code == null){
            return 0;
        }
        switch (code) {
            case BR:
                retorno = 1;
                break;
            case US:
                retorno = 2;
                break;
            case AUS:
                retorno = 3;
                break;
            case UK:
                retorno = 4;
                break;
            case SG:
                retorno = 5;
                break;
            case JP:
                retorno = 6;
                break;
            case CN:
                retorno = 7;
                break;
            case ES:
                retorno = 8;
                break;
            case IT:
                retorno = 9;
                break;
            case UE:
                retorno = 10;
                break;
            case DE:
                retorno = 11;
                break;
            case CA:
                retorno = 12;
                break;
            case RU:
                retorno = 13;
                break;
            case ZA:
                retorno = 14;
                break;
            case GL:
                retorno = 15;
                break;
            case IN:
                retorno = -1;
                break;
        }
        return retorno;
    }

    /**
     * An overload rather than Object.equals, so collections do not use it. It matches the address,
     * with two nulls counting as equal, plus both ports.
     */
    public boolean equals(InetAddress endereco, int tcp, int udp){
        return ((this.ip == null ? endereco == null : this.ip.equals(endereco)) && this.TCPPORT == tcp && this.UDPPORT == udp);
    }

    /**
     * One background check. checou drops to false while it runs, a negative count from the query
     * is taken as the server being down, and both completion flags are set before
     * NearbyConnectionsAux is told one check finished.
     */
    private static class checkaInfoServer extends Thread {

        private InetAddress endereco;
        private int porta;
        private ServerInfo server;

        public volatile boolean terminou = false;

        public checkaInfoServer(InetAddress endereco, int porta, ServerInfo server){
            this.endereco = endereco;
            this.porta = porta;
            this.server = server;
        }

        @Override
        public void run() {
            terminou = false;
            server.checou = false;
            int remoteconectados = Client.getConectadosServer(endereco, porta, 5000);
            boolean up = remoteconectados >= 0;
            if (!up) {
                server.update(0, false);
            } else {
                server.update(remoteconectados, true);
            }
            terminou = true;
            server.checou = true;
            NearbyConnectionsAux.checouUm();
        }
    }

    private checkaInfoServer thread;
    /**
     * Does nothing while GameConfigs.SERVER_GODMOD is set. Otherwise a finished thread is dropped
     * and a new one started only when none remains, so calls made during a running check are
     * ignored. The query uses the UDP port.
     */
    public void refresh(){
        if (!GameConfigs.SERVER_GODMOD) {
            if (thread != null) {
                if (thread.terminou) {
                    thread = null;
                }
            }
            if (thread == null) {
                thread = new checkaInfoServer(ip, UDPPORT, this);
                thread.start();
            }
        }
    }

    /**
     * Runs on the check thread. The reported availability is then overridden according to tipo
     * before the join screen is notified.
     */
    public void update(int conectados,boolean server_disponivel){
        this.conectados = conectados;
        this.disponivel = server_disponivel;
        if (this.tipo == 0){
            this.disponivel = false;
        }
        if (this.tipo == 2){
            if (!GameConfigs.ehtop) {
                this.disponivel = false;
            }
        }
        if (this.tipo == 3){
            this.disponivel = false;
        }
        ScreenMultiJoinCloud.carregouRemote();
    }

    /**
     * False only for -1, which getCode gives IN and the local constructor sets.
     */
    public static boolean exibeBandeira(int code){
        boolean retorno = true;
        switch (code){
            case -1:
                retorno = false;
                break;
        }
        return retorno;
    }

    /**
     * Codes 1 to 15 give (code-1) mod 4, so 7 gives 2; 4, 8, 12 and every value outside 1 to 15,
     * including 0 and -1, give 3.
     */
    public static int getColuna(int code){
        int coluna = -1;
        switch (code){
            case 1:
            case 5:
            case 9:
            case 13:
                coluna = 0;
                break;
            case 2:
            case 6:
            case 10:
            case 14:
                coluna = 1;
                break;
            case 3:
            case 7:
            case 11:
            case 15:
                coluna = 2;
                break;
            default:
                coluna = 3;
                break;
        }
        return coluna;
    }

    /**
     * Codes 1 to 12 give (code-1)/4, so 7 gives 1; 13 to 15 and every other value give 3, so 0 and
     * -1 land in column 3, row 3.
     */
    public static int getLinha(int code){
        int linha = -1;
        switch (code){
            case 1:
            case 2:
            case 3:
            case 4:
                linha = 0;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                linha = 1;
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                linha = 2;
                break;
            default:
                linha = 3;
                break;
        }
        return linha;
    }

}
